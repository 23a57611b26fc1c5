/*
 * Moxy view-state proxy for QuestionsView. setQuestions and showLoading each queue a command and
 * then forward the call to every attached view, or stop after queueing when none is attached. Both
 * commands use AddToEndStrategy, so the queue keeps every call and replays all of them in order.
 */
package app.questions;

import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public class QuestionsPresenter extends MvpViewState<QuestionsView> implements QuestionsView {

    @Override
    public void setQuestions(List<QuestionInfo> list) {
        SetQuestionsCommand command = new SetQuestionsCommand(list);
        // Queueing comes first so a detached screen still gets this list when a view attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (QuestionsView view : this.views) {
            view.setQuestions(list);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (QuestionsView view : this.views) {
            view.showLoading(loading);
        }
        this.viewCommands.afterApply(command);
    }


    public class SetQuestionsCommand extends ViewCommand<QuestionsView> {

        public final List<QuestionInfo> questions;

        SetQuestionsCommand(List<QuestionInfo> list) {
            super("setQuestions", AddToEndStrategy.class);
            this.questions = list;
        }

        @Override
        public void apply(QuestionsView view) {
            view.setQuestions(this.questions);
        }
    }


    public class ShowLoadingCommand extends ViewCommand<QuestionsView> {

        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            // AddToEndStrategy keeps each toggle, so after showLoading(true) then
            // showLoading(false) while detached, a new view receives true and then false, ending
            // on false.
            super("showLoading", AddToEndStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(QuestionsView view) {
            view.showLoading(this.loading);
        }
    }
}

package app.question.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

public class FaqDispatcher extends MvpViewState<QuestionView> implements QuestionView {

    @Override
    public void showQuestions(List<? extends QuestionInfo> questionInfoList) {
        ShowFaqEvent viewCommand = new ShowFaqEvent(questionInfoList);
        // The command goes to viewCommands.beforeApply before any view is updated.
        viewCommands.beforeApply(viewCommand);
        // When hasNotView() is true, the views are skipped and viewCommands.afterApply is never called for this command.
        if (hasNotView()) {
            return;
        }
        for (QuestionView view : views) {
            view.showQuestions(questionInfoList);
        }
        viewCommands.afterApply(viewCommand);
    }


    public class ShowFaqEvent extends ViewCommand<QuestionView> {

        public final List<? extends QuestionInfo> questions;

        ShowFaqEvent(List<? extends QuestionInfo> questions) {
            super("showFaq", AddToEndSingleStrategy.class);
            this.questions = questions;
        }

        @Override
        public void apply(QuestionView view) {
            view.showQuestions(questions);
        }
    }
}

/*
 * Moxy view state for SubscribeEditView. Every method follows the same order: build the command,
 * let its strategy queue it, return if no view is attached, otherwise forward the call to every
 * view and then run afterApply. AddToEndSingleStrategy commands stay queued and are replayed to
 * views that attach later. OneExecutionStateStrategy commands leave the queue after they run once.
 */
package subscribeedit;

import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The edit screen's view state: each call is kept as a command and handed to the attached views;
 * dialogs, the snackbar and leaving for the main screen are shown once, the rest again to a view
 * that comes back.
 */
public class SubscribeEditPresenterImpl extends MvpViewState<SubscribeEditView> implements SubscribeEditView {

    @Override
    public void setContentVisible(boolean visible) {
        SetContentVisibleCommand command = new SetContentVisibleCommand(visible);
        // The command is queued before the view check, so a call made with no view attached is not
        // lost.
        viewCommands.beforeApply(command);
        // With no views, afterApply is skipped. A one-shot command therefore stays queued and runs
        // on the next attach.
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.setContentVisible(visible);
        }
        // For one-shot commands, this step removes them from the queue after delivery.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading have different tags, so both can be queued. Each call moves
        // its command to the end of the queue, so the last call wins on replay. For example, the
        // calls showLoading, hideLoading, showLoading leave the queue as hideLoading, showLoading.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setPeriods(List<PeriodsModel> periods) {
        // Queued under its own tag, replacing any earlier setPeriods, so a returning view gets
        // only the latest list.
        SetPeriodsCommand command = new SetPeriodsCommand(periods);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.setPeriods(periods);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setQuestions(List<QuestionInfo> questions) {
        SetQuestionsCommand command = new SetQuestionsCommand(questions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.setQuestions(questions);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccess() {
        // showSuccess and showWaiting use separate tags, so a returning view may get both, in the
        // order they were last called.
        ShowSuccessCommand command = new ShowSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.showSuccess();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showWaiting() {
        ShowWaitingCommand command = new ShowWaitingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.showWaiting();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEditSubscriptionDialog(String oldSubscription, String newSubscription) {
        // One-shot: the dialog shows once and is not shown again when the view is recreated.
        ShowEditSubscriptionDialogCommand command = new ShowEditSubscriptionDialogCommand(oldSubscription, newSubscription);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.showEditSubscriptionDialog(oldSubscription, newSubscription);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAddCardDialog() {
        ShowAddCardDialogCommand command = new ShowAddCardDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.showAddCardDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void goToMain() {
        // One-shot: navigation to the main screen runs once. If no view is attached, it runs when
        // the next view attaches.
        GoToMainCommand command = new GoToMainCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.goToMain();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEditError() {
        ShowEditErrorCommand command = new ShowEditErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscribeEditView view : views) {
            view.showEditError();
        }
        viewCommands.afterApply(command);
    }

    public class SetContentVisibleCommand extends ViewCommand<SubscribeEditView> {
        public final boolean visible;
        SetContentVisibleCommand(boolean visible) {
            // Only the latest visibility value is kept for replay.
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.setContentVisible(visible);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SubscribeEditView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SubscribeEditView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.hideLoading();
        }
    }

    public class SetPeriodsCommand extends ViewCommand<SubscribeEditView> {
        public final List<PeriodsModel> periods;
        SetPeriodsCommand(List<PeriodsModel> periods) {
            // Holds the list passed in, and replays that same reference.
            super("setPeriods", AddToEndSingleStrategy.class);
            this.periods = periods;
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.setPeriods(periods);
        }
    }

    public class SetQuestionsCommand extends ViewCommand<SubscribeEditView> {
        public final List<QuestionInfo> questions;
        SetQuestionsCommand(List<QuestionInfo> questions) {
            super("setQuestions", AddToEndSingleStrategy.class);
            this.questions = questions;
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.setQuestions(questions);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<SubscribeEditView> {
        ShowSuccessCommand() {
            super("showSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.showSuccess();
        }
    }

    public class ShowWaitingCommand extends ViewCommand<SubscribeEditView> {
        ShowWaitingCommand() {
            super("showWaiting", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.showWaiting();
        }
    }

    public class ShowEditSubscriptionDialogCommand extends ViewCommand<SubscribeEditView> {
        public final String oldSubscription;
        public final String newSubscription;
        ShowEditSubscriptionDialogCommand(String oldSubscription, String newSubscription) {
            // OneExecutionStateStrategy queues the command at the end, and afterApply drops it
            // once it has been applied.
            super("showEditSubscriptionDialog", OneExecutionStateStrategy.class);
            this.oldSubscription = oldSubscription;
            this.newSubscription = newSubscription;
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.showEditSubscriptionDialog(oldSubscription, newSubscription);
        }
    }

    public class ShowAddCardDialogCommand extends ViewCommand<SubscribeEditView> {
        ShowAddCardDialogCommand() {
            super("showAddCardDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.showAddCardDialog();
        }
    }

    public class GoToMainCommand extends ViewCommand<SubscribeEditView> {
        GoToMainCommand() {
            super("goToMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.goToMain();
        }
    }

    public class ShowEditErrorCommand extends ViewCommand<SubscribeEditView> {
        ShowEditErrorCommand() {
            // The error runs once, like the dialogs, and is not replayed to a recreated view.
            super("showEditError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscribeEditView view) {
            view.showEditError();
        }
    }
}

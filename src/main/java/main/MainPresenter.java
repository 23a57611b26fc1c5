package main;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.subscription.SubscriptionEvent;


/**
 * Moxy view state for MainView. Each call is wrapped in a command and given to
 * viewCommands.beforeApply, which queues it by its strategy. If no view is attached the method
 * returns there, leaving the command queued for the next view. Otherwise the call is forwarded to
 * every attached view and afterApply is reported. OneExecutionStateStrategy drops showContent once
 * it has run, so content is delivered once. AddToEndSingleStrategy keeps only the latest goToMain
 * and replays it to views that attach later.
 */
public class MainPresenter extends MvpViewState<MainView> implements MainView {

    @Override
    public void showContent(SubscriptionEvent content) {
        ShowContentAction command = new ShowContentAction(content);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (MainView viewState : views) {
            viewState.showContent(content);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goToMain() {
        GoToMainAction command = new GoToMainAction();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }


        for (MainView viewState : views) {
            viewState.goToMain();
        }

        viewCommands.afterApply(command);
    }


    public class ShowContentAction extends ViewCommand<MainView> {
        public final SubscriptionEvent content;

        ShowContentAction(SubscriptionEvent content) {
            super("showContentView", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(MainView viewState) {
            viewState.showContent(content);
        }
    }

    public class GoToMainAction extends ViewCommand<MainView> {
        GoToMainAction() {
            // goToMain is queued with AddToEndSingleStrategy, unlike showContent, which uses
            // OneExecutionStateStrategy.
            super("goToMain", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView viewState) {
            viewState.goToMain();
        }
    }
}

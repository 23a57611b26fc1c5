package main;

import strategy.AddToEndStrategy2;
import strategy.OneExecutionStrategy;

import app.subscription.SubscriptionEvent;

import viewstate.BaseViewState;
import viewstate.ViewStateCommand;

/**
 * Records each MainView call in commandQueue before forwarding it to attached views; with none
 * attached, the call is only recorded.
 */
public class MainPresenter extends BaseViewState<MainView> implements MainView {

    @Override
    public void showContent(SubscriptionEvent content) {
        ShowContentAction command = new ShowContentAction(content);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }


        for (MainView viewState : attachedViews) {
            viewState.showContent(content);
        }

        commandQueue.afterApply(command);
    }

    @Override
    public void goToMain() {
        GoToMainAction command = new GoToMainAction();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }


        for (MainView viewState : attachedViews) {
            viewState.goToMain();
        }

        commandQueue.afterApply(command);
    }


    public class ShowContentAction extends ViewStateCommand<MainView> {
        public final SubscriptionEvent content;

        ShowContentAction(SubscriptionEvent content) {
            // The tag differs from the method name; the two commands use different strategy
            // classes.
            super("showContentView", OneExecutionStrategy.class);
            this.content = content;
        }

        @Override
        public void execute(MainView viewState) {
            viewState.showContent(content);
        }
    }

    public class GoToMainAction extends ViewStateCommand<MainView> {
        GoToMainAction() {
            // goToMain is queued with AddToEndStrategy2, unlike showContent, which uses
            // OneExecutionStrategy.
            super("goToMain", AddToEndStrategy2.class);
        }

        @Override
        public void execute(MainView viewState) {
            viewState.goToMain();
        }
    }
}

package app.presenter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.dto.GiftPeriod;

import java.util.List;

/**
 * Mirrors each OrdersView call as a command object. Every method passes the command to viewCommands.beforeApply before
 * the view loop and to viewCommands.afterApply only after it; when hasNotView() is true both the loop and viewCommands.afterApply are skipped.
 */
public class SubscriptionViewState extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void showTitle(String title) {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand(title);
        viewCommands.beforeApply(showSuccessCommand);
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same argument that was stored in the command.
        for (OrdersView view : views) {
            view.showTitle(title);
        }
        viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public void showItems(List<GiftPeriod> list) {
        ShowHistoryCommand showHistoryCommand = new ShowHistoryCommand(list);
        viewCommands.beforeApply(showHistoryCommand);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showItems(list);
        }
        viewCommands.afterApply(showHistoryCommand);
    }

    @Override
    public void showOrder(GiftPeriod subscriptionsEntity) {
        ShowCancelSubscriptionConfirmationDialogCommand showCancelSubscriptionConfirmationDialogCommand = new ShowCancelSubscriptionConfirmationDialogCommand(subscriptionsEntity);
        viewCommands.beforeApply(showCancelSubscriptionConfirmationDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showOrder(subscriptionsEntity);
        }
        viewCommands.afterApply(showCancelSubscriptionConfirmationDialogCommand);
    }

    @Override
    public void showText(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showText(message);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each command keeps the argument of one view call so that apply(...) can repeat that call on
     * another view.
     */
    public class ShowHistoryCommand extends ViewCommand<OrdersView> {
        public final List<GiftPeriod> history;

        ShowHistoryCommand(List<GiftPeriod> history) {
            // The tag string matches the OrdersView method that apply(...) calls again.
            super("showHistory", AddToEndStrategy.class);
            this.history = history;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showItems(history);
        }
    }

    public class ShowErrorCommand extends ViewCommand<OrdersView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showText(message);
        }
    }

    public class ShowSuccessCommand extends ViewCommand<OrdersView> {
        public final String message;

        ShowSuccessCommand(String message) {
            super("showSuccess", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showTitle(message);
        }
    }

    public class ShowCancelSubscriptionConfirmationDialogCommand extends ViewCommand<OrdersView> {
        public final GiftPeriod subscription;

        ShowCancelSubscriptionConfirmationDialogCommand(GiftPeriod subscription) {
            super("showCancelSubscriptionConfirmationDialog", AddToEndStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(OrdersView mvpView) {
            mvpView.showOrder(subscription);
        }
    }
}

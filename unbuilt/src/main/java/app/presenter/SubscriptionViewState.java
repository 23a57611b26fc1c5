package app.presenter;

import app.dto.GiftPeriod;

import java.util.List;

/**
 * Mirrors each OrdersView call as a command object. Every method passes the command to a.b before
 * the view loop and to a.a only after it; when Y() is true both the loop and a.a are skipped.
 */
public class SubscriptionViewState extends ad.a_2<OrdersView> implements OrdersView {

    @Override
    public void showSuccess(String title) {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand(title);
        a.b(showSuccessCommand);
        if (Y()) {
            return;
        }
        // Every view in b gets the same argument that was stored in the command.
        for (OrdersView view : b) {
            view.showSuccess(title);
        }
        a.a(showSuccessCommand);
    }

    @Override
    public void showHistory(List<GiftPeriod> list) {
        ShowHistoryCommand showHistoryCommand = new ShowHistoryCommand(list);
        a.b(showHistoryCommand);
        if (Y()) {
            return;
        }
        for (OrdersView view : b) {
            view.showHistory(list);
        }
        a.a(showHistoryCommand);
    }

    @Override
    public void showCancelSubscriptionConfirmationDialog(GiftPeriod subscriptionsEntity) {
        ShowCancelSubscriptionConfirmationDialogCommand showCancelSubscriptionConfirmationDialogCommand = new ShowCancelSubscriptionConfirmationDialogCommand(subscriptionsEntity);
        a.b(showCancelSubscriptionConfirmationDialogCommand);
        if (Y()) {
            return;
        }
        for (OrdersView view : b) {
            view.showCancelSubscriptionConfirmationDialog(subscriptionsEntity);
        }
        a.a(showCancelSubscriptionConfirmationDialogCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        a.b(showErrorCommand);
        if (Y()) {
            return;
        }
        for (OrdersView view : b) {
            view.showError(message);
        }
        a.a(showErrorCommand);
    }

    /**
     * Each command keeps the argument of one view call so that a(...) can repeat that call on
     * another view.
     */
    public class ShowHistoryCommand extends ad.b_2<OrdersView> {
        public final List<GiftPeriod> history;

        ShowHistoryCommand(List<GiftPeriod> history) {
            // The tag string matches the OrdersView method that a(...) calls again.
            super("showHistory", bd.b_2.class);
            this.history = history;
        }

        @Override
        public void a(OrdersView mvpView) {
            mvpView.showHistory(history);
        }
    }

    public class ShowErrorCommand extends ad.b_2<OrdersView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", bd.b_2.class);
            this.message = message;
        }

        @Override
        public void a(OrdersView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowSuccessCommand extends ad.b_2<OrdersView> {
        public final String message;

        ShowSuccessCommand(String message) {
            super("showSuccess", bd.b_2.class);
            this.message = message;
        }

        @Override
        public void a(OrdersView mvpView) {
            mvpView.showSuccess(message);
        }
    }

    public class ShowCancelSubscriptionConfirmationDialogCommand extends ad.b_2<OrdersView> {
        public final GiftPeriod subscription;

        ShowCancelSubscriptionConfirmationDialogCommand(GiftPeriod subscription) {
            super("showCancelSubscriptionConfirmationDialog", bd.b_2.class);
            this.subscription = subscription;
        }

        @Override
        public void a(OrdersView mvpView) {
            mvpView.showCancelSubscriptionConfirmationDialog(subscription);
        }
    }
}

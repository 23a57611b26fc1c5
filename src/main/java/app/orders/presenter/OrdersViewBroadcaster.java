/*
 * Every view call is wrapped in a ViewCommand named by its tag under AddToEndSingleTagStrategy,
 * which drops earlier commands with the same tag before appending the new one. The call is then
 * run on each attached view.
 */
package app.orders.presenter;

import java.util.List;
import java.util.function.Consumer;

import app.model.PartnerAction;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

/**
 * The partner action screen's view state: the last call of each kind is kept and replayed to a
 * view that attaches later.
 */
public class OrdersViewBroadcaster extends MvpViewState<OrdersView> implements OrdersView {

    @Override
    public void showOrders(List<PartnerAction> orders) {
        apply("showOrders", view -> view.showOrders(orders));
    }

    @Override
    public void openOrderDetails(PartnerAction orderId) {
        apply("openOrderDetails", view -> view.openOrderDetails(orderId));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        apply("setProgressVisible", view -> view.setProgressVisible(visible));
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        apply("setButtonsEnabled", view -> view.setButtonsEnabled(enabled));
    }

    @Override
    public void showEmptyState() {
        apply("showEmptyState", OrdersView::showEmptyState);
    }

    @Override
    public void showMessage(String message) {
        // showMessage, showError and hideEmptyState share the tag promo, so only the latest of the
        // three survives. For example, showMessage followed by showError leaves just showError to
        // replay, so a reattaching view shows the sign-in prompt without the code.
        apply("promo", view -> view.showMessage(message));
    }

    @Override
    public void showError() {
        apply("promo", OrdersView::showError);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        apply("setRefreshing", view -> view.setRefreshing(refreshing));
    }

    @Override
    public void hideEmptyState() {
        apply("promo", OrdersView::hideEmptyState);
    }

    @Override
    public void setEmptyVisible(boolean visibleNew) {
        apply("setEmptyVisible", view -> view.setEmptyVisible(visibleNew));
    }

    private void apply(String tag, Consumer<OrdersView> action) {
        ViewCommand<OrdersView> command = new ViewCommand<OrdersView>(tag, AddToEndSingleTagStrategy.class) {
            @Override
            public void apply(OrdersView view) {
                action.accept(view);
            }
        };
        // The command is recorded before the view check, so a call made while no view is attached
        // is still replayed when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            action.accept(view);
        }
        viewCommands.afterApply(command);
    }
}

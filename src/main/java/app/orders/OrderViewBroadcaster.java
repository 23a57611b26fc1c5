/*
 * Moxy view state that stands between an order presenter and its OrderView. Each interface method
 * wraps its arguments in a ViewCommand, registers it through viewCommands.beforeApply, forwards
 * the call to every attached view, and then calls afterApply. All seven commands use
 * OneExecutionStateStrategy. Under that strategy a command issued while no view is attached stays
 * queued and is replayed once on the next attach, while a command that reached a view is dropped
 * and never replayed.
 */
package app.orders;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;


public class OrderViewBroadcaster extends MvpViewState<OrderView> implements OrderView {

    /**
     * Holds the flag so a replay on a later attach passes the same value the presenter gave.
     */
    public class ShowLoadingCommand extends ViewCommand<OrderView> {
        public final boolean visible;
        ShowLoadingCommand(boolean visible) {
            super("showLoadingContent", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderView view) {
            view.showLoading(visible);
        }
    }
    /**
     * beforeApply must run before the view check: if no view is attached the method returns early,
     * afterApply is skipped and the command stays queued. For example, showLoading(true) while
     * detached reaches the next attached view once.
     */
    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.showLoading(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the pre-order data for a delayed replay when content arrives before a view is
     * attached.
     */
    public class ShowContentCommand extends ViewCommand<OrderView> {
        public final PreOrderInfo info;
        ShowContentCommand(PreOrderInfo info) {
            super("showContent", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(OrderView view) {
            view.showContent(info);
        }
    }
    @Override
    public void showContent(PreOrderInfo info) {
        ShowContentCommand command = new ShowContentCommand(info);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.showContent(info);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries no data; only the call itself is queued or forwarded.
     */
    public class ShowGetStartDataErrorCommand extends ViewCommand<OrderView> {

        ShowGetStartDataErrorCommand() {
            super("showErrorGetStartData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showGetStartDataError();
        }
    }
    @Override
    public void showGetStartDataError() {
        ShowGetStartDataErrorCommand command = new ShowGetStartDataErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.showGetStartDataError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowCreateOrderLoadingCommand extends ViewCommand<OrderView> {
        public final boolean visible;

        ShowCreateOrderLoadingCommand(boolean visible) {
            super("showLoadingCreateOrder", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(OrderView view) {
            view.showCreateOrderLoading(visible);
        }
    }
    @Override
    public void showCreateOrderLoading(boolean visible) {
        ShowCreateOrderLoadingCommand command = new ShowCreateOrderLoadingCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.showCreateOrderLoading(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Like the other commands here, this navigation command uses OneExecutionStateStrategy.
     */
    public class GoToPayCommand extends ViewCommand<OrderView> {
        public final OrderInfo order;

        GoToPayCommand(OrderInfo order) {
            super("goToPayActivity", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(OrderView view) {
            view.goToPay(order);
        }
    }
    @Override
    public void goToPay(OrderInfo order) {
        GoToPayCommand command = new GoToPayCommand(order);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.goToPay(order);
        }
        viewCommands.afterApply(command);
    }

    public class ShowPayErrorCommand extends ViewCommand<OrderView> {

        ShowPayErrorCommand() {
            super("showErrorPayOrder", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showPayError();
        }
    }
    @Override
    public void showPayError() {
        ShowPayErrorCommand command = new ShowPayErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.showPayError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowSetStartDataErrorCommand extends ViewCommand<OrderView> {

        ShowSetStartDataErrorCommand() {
            super("showErrorSetStartData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView view) {
            view.showSetStartDataError();
        }
    }
    @Override
    public void showSetStartDataError() {
        ShowSetStartDataErrorCommand command = new ShowSetStartDataErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (OrderView view : views) {
            view.showSetStartDataError();
        }
        viewCommands.afterApply(command);
    }

}

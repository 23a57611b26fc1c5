package app.orders;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;

import mvp.MvpPresenter;
import mvp.ViewCommand;

import mvpstrategy.AddToEndStrategy2;
import mvpstrategy.OneExecutionStrategy;

/**
 * Fans each OrderView call out to every attached view. Each call is first wrapped in a command and
 * passed to commandQueue.beforeApply, even when no view is attached. afterApply runs only after
 * the views have received the call.
 */
public class OrderViewBroadcaster extends MvpPresenter<OrderView> implements OrderView {

    /**
     * execute repeats the call with the captured flag, so a later run passes the same value as the
     * original call.
     */
    public class ShowLoadingCommand extends ViewCommand<OrderView> {
        public final boolean visible;
        ShowLoadingCommand(boolean visible) {
            super("showLoadingContent", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void execute(OrderView view) {
            view.showLoading(visible);
        }
    }
    @Override
    public void showLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);
        // Recording comes before the attached-view check, so the command is queued even when no
        // view receives it now.
        commandQueue.beforeApply(command);
        // With no views attached this returns before afterApply, so the command is only recorded.
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.showLoading(visible);
        }
        commandQueue.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<OrderView> {
        /**
         * The info reference is stored as given, so execute passes the same object the caller
         * supplied.
         */
        public final PreOrderInfo info;
        ShowContentCommand(PreOrderInfo info) {
            super("showContent", OneExecutionStrategy.class);
            this.info = info;
        }

        @Override
        public void execute(OrderView view) {
            view.showContent(info);
        }
    }
    @Override
    public void showContent(PreOrderInfo info) {
        ShowContentCommand command = new ShowContentCommand(info);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.showContent(info);
        }
        commandQueue.afterApply(command);
    }

    public class ShowGetStartDataErrorCommand extends ViewCommand<OrderView> {

        ShowGetStartDataErrorCommand() {
            super("showErrorGetStartData", OneExecutionStrategy.class);
        }

        @Override
        public void execute(OrderView view) {
            view.showGetStartDataError();
        }
    }
    @Override
    public void showGetStartDataError() {
        ShowGetStartDataErrorCommand command = new ShowGetStartDataErrorCommand();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.showGetStartDataError();
        }
        commandQueue.afterApply(command);
    }

    public class ShowCreateOrderLoadingCommand extends ViewCommand<OrderView> {
        public final boolean visible;

        ShowCreateOrderLoadingCommand(boolean visible) {
            super("showLoadingCreateOrder", OneExecutionStrategy.class);
            this.visible = visible;
        }

        @Override
        public void execute(OrderView view) {
            view.showCreateOrderLoading(visible);
        }
    }
    @Override
    public void showCreateOrderLoading(boolean visible) {
        ShowCreateOrderLoadingCommand command = new ShowCreateOrderLoadingCommand(visible);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.showCreateOrderLoading(visible);
        }
        commandQueue.afterApply(command);
    }

    /**
     * Unlike the other commands here, this navigation command uses AddToEndStrategy2.
     */
    public class GoToPayCommand extends ViewCommand<OrderView> {
        /**
         * The order reference is stored as given, so execute later passes the same object.
         */
        public final OrderInfo order;

        GoToPayCommand(OrderInfo order) {
            super("goToPayActivity", AddToEndStrategy2.class);
            this.order = order;
        }

        @Override
        public void execute(OrderView view) {
            view.goToPay(order);
        }
    }
    @Override
    public void goToPay(OrderInfo order) {
        GoToPayCommand command = new GoToPayCommand(order);
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.goToPay(order);
        }
        commandQueue.afterApply(command);
    }

    public class ShowPayErrorCommand extends ViewCommand<OrderView> {

        ShowPayErrorCommand() {
            super("showErrorPayOrder", OneExecutionStrategy.class);
        }

        @Override
        public void execute(OrderView view) {
            view.showPayError();
        }
    }
    @Override
    public void showPayError() {
        ShowPayErrorCommand command = new ShowPayErrorCommand();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.showPayError();
        }
        commandQueue.afterApply(command);
    }

    public class ShowSetStartDataErrorCommand extends ViewCommand<OrderView> {

        ShowSetStartDataErrorCommand() {
            super("showErrorSetStartData", OneExecutionStrategy.class);
        }

        @Override
        public void execute(OrderView view) {
            view.showSetStartDataError();
        }
    }
    @Override
    public void showSetStartDataError() {
        ShowSetStartDataErrorCommand command = new ShowSetStartDataErrorCommand();
        commandQueue.beforeApply(command);
        if (hasNoAttachedViews()) {
            return;
        }
        for (OrderView view : attachedViews) {
            view.showSetStartDataError();
        }
        commandQueue.afterApply(command);
    }

}

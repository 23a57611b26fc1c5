/*
 * Moxy view state for OrderView. Each call becomes a command handed to viewCommands and is also
 * sent straight to the attached views. A view that attaches later is brought up to date by
 * replaying the queued commands through their apply(...), and each inner command class stores its
 * call's arguments in final fields. The strategy class each command passes decides what stays
 * queued: AddToEndSingleStrategy keeps only the latest command of that class, SkipStrategy keeps
 * nothing, and OneExecutionStateStrategy keeps the command only until it has been delivered once.
 */
package order.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;

/**
 * Sends each OrderView call to every attached view and also wraps it in a command whose apply(...) repeats
 * the same call. Every method below keeps one order: viewCommands.beforeApply(command), then the hasNotView() check, then the
 * views, then viewCommands.afterApply(command).
 */
public class OrderViewDispatcher extends MvpViewState<OrderView> implements OrderView {
    @Override
    public void showBasketNotEmpty(boolean notEmpty) {
        // Captures notEmpty so that a replay uses the value from the latest call;
        // showBasketNotEmpty(true) followed by (false) leaves only the false command queued.
        BasketNotEmptyCommand command = new BasketNotEmptyCommand(notEmpty);

        // This runs before the hasNotView() check, so the command reaches viewCommands.beforeApply even when no view gets the
        // call.
        viewCommands.beforeApply(command);

        // When hasNotView() is true the method returns here. No attached view is called and viewCommands.afterApply is skipped.
        if (hasNotView()) return;

        // views holds the attached views; they are called directly here, not through
        // command.apply.
        for (OrderView view : views) {
            view.showBasketNotEmpty(notEmpty);
        }

        // This is reached only after every attached view has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void fillInInformationForTwoOrder(CreateOrderWrapper orderWrapper, SettingsInfo setting) {
        // A second call replaces the first queued FillTwoOrderCommand, so after (a, s) then (b, s)
        // a newly attached view only receives (b, s).
        FillTwoOrderCommand command = new FillTwoOrderCommand(orderWrapper, setting);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderView view : views) {
            view.fillInInformationForTwoOrder(orderWrapper, setting);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading(boolean loading) {
        // SkipStrategy keeps no queued copy, so a showLoading(true) made while no view is attached
        // is lost, and a view that attaches later receives no loading state from this dispatcher.
        ShowLoadingCommand command = new ShowLoadingCommand(loading);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderView view : views) {
            view.showLoading(loading);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderCanceled(Long orderId) {
        // OrderCanceledCommand and OrdersCanceledCommand are different classes, so
        // showOrderCanceled(5L) followed by showOrdersCanceled(5L, 7L) leaves both queued, and
        // both are replayed.
        OrderCanceledCommand command = new OrderCanceledCommand(orderId);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderView view : views) {
            view.showOrderCanceled(orderId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void fillInInformationForOneOrder(CreateOrderResponse orderResponse, SettingsInfo setting) {
        // FillOneOrderCommand and FillTwoOrderCommand are separate classes too, so filling one
        // order does not drop a queued two-order fill.
        FillOneOrderCommand command = new FillOneOrderCommand(orderResponse, setting);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderView view : views) {
            view.fillInInformationForOneOrder(orderResponse, setting);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goToBasket() {
        GoToBasketCommand command = new GoToBasketCommand();

        viewCommands.beforeApply(command);

        // For goToBasket the early return matters: afterApply is skipped, so the
        // OneExecutionStateStrategy command stays queued, runs once on the next attach and is
        // removed after that.
        if (hasNotView()) return;

        for (OrderView view : views) {
            view.goToBasket();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAds() {
        // Carries no arguments; under AddToEndSingleStrategy repeated calls leave a single queued
        // command, so a newly attached view gets showAds once.
        ShowAdsCommand command = new ShowAdsCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderView view : views) {
            view.showAds();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showOrdersCanceled(Long orderIdFrom, Long orderIdTo) {
        OrdersCanceledCommand command = new OrdersCanceledCommand(orderIdFrom, orderIdTo);

        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (OrderView view : views) {
            view.showOrdersCanceled(orderIdFrom, orderIdTo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * apply(...) passes the same orderResponse and setting references that were stored when the
     * call was made.
     */
    public class FillOneOrderCommand extends ViewCommand<OrderView> {
        public final CreateOrderResponse orderResponse;
        public final SettingsInfo setting;

        FillOneOrderCommand(CreateOrderResponse orderResponse, SettingsInfo setting){
            // The name string equals the OrderView method that apply(...) replays, so keep the two
            // equal when renaming. Most commands here pass AddToEndSingleStrategy.class.
            super("fillInInformationForOneOrder", AddToEndSingleStrategy.class);
            this.orderResponse = orderResponse;
            this.setting = setting;
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.fillInInformationForOneOrder(orderResponse, setting);
        }
    }

    public class FillTwoOrderCommand extends ViewCommand<OrderView> {
        public final CreateOrderWrapper orderWrapper;
        public final SettingsInfo setting;

        FillTwoOrderCommand(CreateOrderWrapper orderWrapper, SettingsInfo setting){
            super("fillInInformationForTwoOrder", AddToEndSingleStrategy.class);
            this.orderWrapper = orderWrapper;
            this.setting = setting;
        }

        @Override
        public void apply(OrderView viewBase) {
            // Replays the two-order fill with the stored wrapper and settings, the same pair the
            // live call received.
            viewBase.fillInInformationForTwoOrder(orderWrapper, setting);
        }
    }

    public class BasketNotEmptyCommand extends ViewCommand<OrderView> {
        public final boolean notEmpty;

        BasketNotEmptyCommand(boolean notEmpty){
            super("showBasketNotEmpty", AddToEndSingleStrategy.class);
            this.notEmpty = notEmpty;
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.showBasketNotEmpty(notEmpty);
        }
    }

    public class OrderCanceledCommand extends ViewCommand<OrderView> {
        /**
         * A null orderId is stored and passed through unchanged, since nothing here unboxes it.
         */
        public final Long orderId;

        OrderCanceledCommand(Long orderId){
            super("showOrderCanceled", AddToEndSingleStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.showOrderCanceled(orderId);
        }
    }

    public class OrdersCanceledCommand extends ViewCommand<OrderView> {
        /**
         * Both ids are stored as given; nothing here checks any ordering between orderIdFrom and
         * orderIdTo.
         */
        public final Long orderIdFrom;
        public final Long orderIdTo;

        OrdersCanceledCommand(Long orderIdFrom, Long orderIdTo){
            super("showOrdersCanceled", AddToEndSingleStrategy.class);
            this.orderIdFrom = orderIdFrom;
            this.orderIdTo = orderIdTo;
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.showOrdersCanceled(orderIdFrom, orderIdTo);
        }
    }

    public class ShowAdsCommand extends ViewCommand<OrderView> {

        ShowAdsCommand(){
            super("showAds", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.showAds();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading){
            // This passes SkipStrategy.class, the only command in this dispatcher to do so.
            super("showLoading", SkipStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.showLoading(loading);
        }
    }

    public class GoToBasketCommand extends ViewCommand<OrderView> {

        GoToBasketCommand(){
            // This passes OneExecutionStateStrategy.class, the only command here to do so, and it carries no
            // arguments.
            super("goToBasket", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView viewBase) {
            viewBase.goToBasket();
        }
    }
}

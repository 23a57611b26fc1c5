package order.view;

import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;

/**
 * Sends each OrderView call to every view in b and also wraps it in a command whose a(...) repeats
 * the same call. Every method below keeps one order: a.b(command), then the Y() check, then the
 * views, then a.a(command).
 */
public class OrderViewDispatcher extends ad.a_2<OrderView> implements OrderView {
    @Override
    public void showBasketNotEmpty(boolean notEmpty) {
        BasketNotEmptyCommand command = new BasketNotEmptyCommand(notEmpty);

        // This runs before the Y() check, so the command reaches a.b even when no view gets the
        // call.
        a.b(command);

        // When Y() is true the method returns here. No view in b is called and a.a is skipped.
        if (Y()) return;

        for (OrderView view : b) {
            view.showBasketNotEmpty(notEmpty);
        }

        // This is reached only after every view in b has received the call.
        a.a(command);
    }

    @Override
    public void fillInInformationForTwoOrder(CreateOrderWrapper orderWrapper, SettingsInfo setting) {
        FillTwoOrderCommand command = new FillTwoOrderCommand(orderWrapper, setting);

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.fillInInformationForTwoOrder(orderWrapper, setting);
        }

        a.a(command);
    }

    @Override
    public void showLoading(boolean loading) {
        ShowLoadingCommand command = new ShowLoadingCommand(loading);

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.showLoading(loading);
        }

        a.a(command);
    }

    @Override
    public void showOrderCanceled(Long orderId) {
        OrderCanceledCommand command = new OrderCanceledCommand(orderId);

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.showOrderCanceled(orderId);
        }

        a.a(command);
    }

    @Override
    public void fillInInformationForOneOrder(CreateOrderResponse orderResponse, SettingsInfo setting) {
        FillOneOrderCommand command = new FillOneOrderCommand(orderResponse, setting);

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.fillInInformationForOneOrder(orderResponse, setting);
        }

        a.a(command);
    }

    @Override
    public void goToBasket() {
        GoToBasketCommand command = new GoToBasketCommand();

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.goToBasket();
        }

        a.a(command);
    }

    @Override
    public void showAds() {
        ShowAdsCommand command = new ShowAdsCommand();

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.showAds();
        }

        a.a(command);
    }

    @Override
    public void showOrdersCanceled(Long orderIdFrom, Long orderIdTo) {
        OrdersCanceledCommand command = new OrdersCanceledCommand(orderIdFrom, orderIdTo);

        a.b(command);

        if (Y()) return;

        for (OrderView view : b) {
            view.showOrdersCanceled(orderIdFrom, orderIdTo);
        }

        a.a(command);
    }

    public class FillOneOrderCommand extends ad.b_2<OrderView> {
        public final CreateOrderResponse orderResponse;
        public final SettingsInfo setting;

        FillOneOrderCommand(CreateOrderResponse orderResponse, SettingsInfo setting){
            // The name string equals the OrderView method that a(...) replays, so keep the two
            // equal when renaming. Most commands here pass bd.a_2.class.
            super("fillInInformationForOneOrder", bd.a_2.class);
            this.orderResponse = orderResponse;
            this.setting = setting;
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.fillInInformationForOneOrder(orderResponse, setting);
        }
    }

    public class FillTwoOrderCommand extends ad.b_2<OrderView> {
        public final CreateOrderWrapper orderWrapper;
        public final SettingsInfo setting;

        FillTwoOrderCommand(CreateOrderWrapper orderWrapper, SettingsInfo setting){
            super("fillInInformationForTwoOrder", bd.a_2.class);
            this.orderWrapper = orderWrapper;
            this.setting = setting;
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.fillInInformationForTwoOrder(orderWrapper, setting);
        }
    }

    public class BasketNotEmptyCommand extends ad.b_2<OrderView> {
        public final boolean notEmpty;

        BasketNotEmptyCommand(boolean notEmpty){
            super("showBasketNotEmpty", bd.a_2.class);
            this.notEmpty = notEmpty;
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.showBasketNotEmpty(notEmpty);
        }
    }

    public class OrderCanceledCommand extends ad.b_2<OrderView> {
        public final Long orderId;

        OrderCanceledCommand(Long orderId){
            super("showOrderCanceled", bd.a_2.class);
            this.orderId = orderId;
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.showOrderCanceled(orderId);
        }
    }

    public class OrdersCanceledCommand extends ad.b_2<OrderView> {
        public final Long orderIdFrom;
        public final Long orderIdTo;

        /**
         * Both ids are stored as given, and neither is checked for null or compared with the
         * other.
         */
        OrdersCanceledCommand(Long orderIdFrom, Long orderIdTo){
            super("showOrdersCanceled", bd.a_2.class);
            this.orderIdFrom = orderIdFrom;
            this.orderIdTo = orderIdTo;
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.showOrdersCanceled(orderIdFrom, orderIdTo);
        }
    }

    public class ShowAdsCommand extends ad.b_2<OrderView> {

        ShowAdsCommand(){
            super("showAds", bd.a_2.class);
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.showAds();
        }
    }

    public class ShowLoadingCommand extends ad.b_2<OrderView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading){
            // This passes bd.e_2.class, the only command in this dispatcher to do so.
            super("showLoading", bd.e_2.class);
            this.loading = loading;
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.showLoading(loading);
        }
    }

    public class GoToBasketCommand extends ad.b_2<OrderView> {

        GoToBasketCommand(){
            // This passes bd.c_2.class, the only command here to do so, and it carries no
            // arguments.
            super("goToBasket", bd.c_2.class);
        }

        @Override
        public void a(OrderView viewBase) {
            viewBase.goToBasket();
        }
    }
}

package order.view;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;

import moxy.MvpPresenter;

/**
 * The order success screen's presenter type (OrderCompletePresenter). The screen's buttons reach
 * the presenter's actions under their own names: cancelling one order or both, the basket and
 * the finish button.
 */
public abstract class BaseOrderPresenter extends MvpPresenter<OrderView> {

    public abstract void openOneOrder();

    public abstract void openTwoOrders();

    public abstract void goToBasket();

    public abstract void openPurchaseHistory();

    public abstract void setRouter(Router router);

    public abstract void setOrderWrapper(CreateOrderWrapper orderWrapper);

    public void cancelOrder() {
        openOneOrder();
    }

    public void cancelOrders() {
        openTwoOrders();
    }

    public void openBasket() {
        goToBasket();
    }

    public void onFinish() {
        openPurchaseHistory();
    }
}

package app.orders;

import app.navigation.Router;
import checkout2.CheckoutData;
import moxy.MvpPresenter;

/**
 * The delivery confirmation's presenter (screen_delivery_confirm_order) as its fragment calls it;
 * app.order.OrderPresenter does the work under its own names.
 */
public abstract class DeliveryConfirmOrderPresenter extends MvpPresenter<OrderView> {

    /** The screen, through Moxy's view state. */
    protected OrderView getView() {
        return getViewState();
    }

    public abstract void loadPreOrderInfo();

    public abstract void submitOrder();

    public abstract void clearBasketAndOpenSuccess();

    public abstract void onPharmacyDetailsClick();

    public abstract void onBackPressed();

    public abstract void setDeliveryParams(CheckoutData params);

    public abstract void setView(Router view);

    public void setRouter(Router router) {
        setView(router);
    }

    public void setOrderParams(CheckoutData params) {
        setDeliveryParams(params);
    }

    public void reload() {
        loadPreOrderInfo();
    }

    public void createOrder() {
        submitOrder();
    }

    public void onPaymentSucceeded() {
        clearBasketAndOpenSuccess();
    }

    public void openSellerDetails() {
        onPharmacyDetailsClick();
    }
}

/*
 * Declares what a payment screen calls on its Moxy presenter: handing over order, period or
 * bindings data, reporting URL changes and resume and close events, launching an external payment
 * app, and asking whether back navigation is allowed.
 */
package app.payment;

import android.content.Intent;

import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;

import moxy.MvpPresenter;

public abstract class PaymentPresenter extends MvpPresenter<PaymentView> {
    public abstract void onUrlChanged(String url);

    public abstract boolean canNavigateBack();

    public abstract void onResume();

    public abstract void onPaymentClosed();

    public abstract void openThirdPartyApp(Intent paymentIntent);

    public abstract void setBindingsInfo(OrderBindingsInfo orderBindingsInfo);

    public abstract void setOrderInfo(OrderInfo orderInfo);

    public abstract void setPeriodInfo(OrderPeriodInfo orderPeriodInfo);
}

/*
 * Follows a payment shown in a web page or handed to an external app, and moves the view between
 * success, error and loading states. The set*Info methods store a payment source and push its URL
 * to the view; onUrlChanged matches page URLs against that source's result URLs. After
 * openThirdPartyApp, onResume either reports success for bindings or checks payability with the
 * order service and then polls the order status. One CompositeDisposable holds all subscriptions.
 */
package app.payment;

import app.basket.BasketReplacementManager;

import app.util.StringUtils;

import android.content.Intent;

import com.renrevia.sklad.data.entity.order.OrderBindingsInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PaymentPresenterImpl extends PaymentPresenter {

    private final BasketReplacementManager orderService;
    /**
     * Collects every subscription so that onDestroy can release them together.
     */
    private final CompositeDisposable disposables;

    private OrderInfo orderInfo;
    private OrderBindingsInfo bindingsInfo;
    private OrderPeriodInfo periodInfo;
    // Set once the payment was handed to a third-party app and the result is not known yet.
    private boolean awaitingReturn;
    /**
     * True while a status poll runs. startPayment does nothing while it is set, and both poll
     * callbacks clear it.
     */
    private boolean statusRequestPending;

    public PaymentPresenterImpl(BasketReplacementManager orderService) {
        awaitingReturn = false;
        statusRequestPending = false;
        disposables = new CompositeDisposable();
        this.orderService = orderService;
    }

    @Override
    public void onDestroy() {
        // Disposing before the super call stops pending service callbacks from reaching the view
        // state from this point on.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onUrlChanged(String url) {
        // Only the first source that has a payment URL is checked, in the order order, period,
        // bindings. A URL containing both the success and the error fragment triggers both calls.
        if (orderInfo != null && StringUtils.hasText(orderInfo.getPaymentURLMobile())) {
            if (url.contains(orderInfo.getSuccessUrlPay()))
                getViewState().showPaymentSuccess();
            if (url.contains(orderInfo.getErrorUrlPay()))
                getViewState().showPaymentError();
        } else if (periodInfo != null && StringUtils.hasText(periodInfo.getPaymentURLMobile())) {
            if (url.contains(periodInfo.getSuccessUrlPay()))
                getViewState().showPaymentSuccess();
            if (url.contains(periodInfo.getErrorUrlPay()))
                getViewState().showPaymentError();
        } else if (bindingsInfo != null && StringUtils.hasText(bindingsInfo.getPaymentURL())) {
            if (url.contains(bindingsInfo.getSuccessUrlPay()))
                getViewState().showPaymentSuccess();
            if (url.contains(bindingsInfo.getErrorUrlPay()))
                getViewState().showPaymentError();
        }
    }

    @Override
    public void onResume() {
        // On return from the external app, a bindings payment counts as successful at once, while
        // an order or period is checked with the service.
        if (awaitingReturn) {
            if (bindingsInfo != null)
                getViewState().showPaymentSuccess();
            else
                startPayment();
        }
    }

    @Override
    public void onPaymentClosed() {
        // Closing while an external app's result is still awaited reports an error; otherwise the
        // flow is treated as finished successfully.
        if (awaitingReturn)
            getViewState().showPaymentError();
        else
            getViewState().showPaymentSuccess();
    }

    @Override
    public void openThirdPartyApp(Intent paymentIntent) {
        getViewState().openExternalApp(paymentIntent);
        // Set after the view call, so canNavigateBack and onResume see the pending state from here
        // on.
        awaitingReturn = true;
    }

    @Override
    public void setBindingsInfo(OrderBindingsInfo orderBindingsInfo) {
        bindingsInfo = orderBindingsInfo;
        if (bindingsInfo != null && StringUtils.hasText(bindingsInfo.getPaymentURL()))
            getViewState().setPayUrl(bindingsInfo.getPaymentURL());
    }

    @Override
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        if (orderInfo != null && StringUtils.hasText(orderInfo.getPaymentURLMobile()))
            getViewState().setPayUrl(orderInfo.getPaymentURLMobile());
    }

    @Override
    public void setPeriodInfo(OrderPeriodInfo orderPeriodInfo) {
        periodInfo = orderPeriodInfo;
        if (periodInfo != null && StringUtils.hasText(periodInfo.getPaymentURLMobile()))
            getViewState().setPayUrl(periodInfo.getPaymentURLMobile());
    }

    @Override
    public boolean canNavigateBack() {
        return !awaitingReturn;
    }

    private void startPayment() {
        if (statusRequestPending) return;

        long orderId;
        // The order id takes priority over the period id; with neither set, no request is made.
        if (orderInfo == null) {
            if (periodInfo == null)
                return;
            orderId = periodInfo.getId();
        } else
            orderId = orderInfo.getId();

        Disposable disposable = orderService.isOrderPayable(orderId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPaymentChecked, this::onStatusError);
        disposables.add(disposable);
    }

    private void onPaymentChecked(Boolean payable) {
        // The Boolean is unboxed here. A payable order ends the wait; otherwise loading is turned
        // off and a status poll starts.
        if (payable) {
            getViewState().showPaymentSuccess();
            awaitingReturn = false;
        } else {
            getViewState().setLoading(false);
            requestPaymentStatus();
        }
    }

    private void requestPaymentStatus() {
        long orderId;
        if (orderInfo == null) {
            if (periodInfo == null)
                return;
            orderId = periodInfo.getId();
        } else
            orderId = orderInfo.getId();

        statusRequestPending = true;
        Disposable disposable = orderService.pollOrderStatus(orderId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onStatusLoaded, this::onStatusError);
        disposables.add(disposable);
    }

    /**
     * The emitted value is not used; any successful emission ends both the wait and the pending
     * poll.
     */
    private void onStatusLoaded(Boolean link) throws Exception {
        awaitingReturn = false;
        statusRequestPending = false;
        getViewState().setLoading(false);
    }

    private void onStatusError(Throwable error) throws Exception {
        // awaitingReturn stays true here, so the next onResume checks payment again and back
        // navigation stays blocked.
        statusRequestPending = false;
        getViewState().showPaymentError();
    }
}

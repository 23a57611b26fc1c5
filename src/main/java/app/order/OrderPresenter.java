/*
 * Presenter for the order confirmation step. When the first view attaches, it checks the
 * CheckoutData given through setDeliveryParams and loads a pre-order. submitOrder then turns that
 * pre-order into an order and sends the view to payment. Network calls go through PreOrderService
 * and are observed on the Android main thread, each wrapped in an ErrorHandlerCallback or
 * RetryHandler built from the Router held in view. onFirstViewAttach already reads both
 * deliveryParams and view, so setDeliveryParams and setView are expected to run before it. The
 * created order response is cached, and both repeat submits and the success screen use it.
 */
package app.order;

import android.view.View;

import app.analytics.AnalyticsEvent;

import app.analytics.AnalyticsTracker;

import app.basket.PreOrderService;

import app.navigation.Router;

import app.orders.DeliveryConfirmOrderPresenter;

import checkout2.CheckoutData;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import io.reactivex.Observable;

public class OrderPresenter extends DeliveryConfirmOrderPresenter {

    private final PreOrderService interactor;

    private CheckoutData deliveryParams;
    /**
     * Despite its name this field holds the Router used for navigation and for building handlers;
     * getView() is what reaches the Moxy view.
     */
    private Router view;
    private PreOrderInfo preOrderInfo;
    /**
     * This is set only after a successful create; while it is non-null, submitOrder skips the
     * network and goes straight to payment.
     */
    private CreateOrderResponse createOrderResponse;

    public OrderPresenter(PreOrderService interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadPreOrderInfo();
    }

    private Observable<PreOrderInfo> requestPreOrderInfo() {
        Observable<PreOrderInfo> preOrder;
        // A CheckoutData without a product uses createPreOrder, converted with toObservable; one
        // with a product uses createPreOrderSingle, which already returns an Observable.
        if (deliveryParams.getProduct() == null) {
            preOrder = interactor.createPreOrder(deliveryParams).toObservable();
        } else {
            preOrder = interactor.createPreOrderSingle(deliveryParams);
        }
        return preOrder;
    }

    @Override
    public void loadPreOrderInfo() {
        if (!validateParams()) {
            return;
        }
        ErrorHandlerCallback<PreOrderInfo> handler = new ErrorHandlerCallback<>(view);
        // A retry calls loadPreOrderInfo again, which repeats validation and builds a new handler
        // and a new subscription.
        handler
                .retryWith(this::loadPreOrderInfo)
                .onSuccess(this::onPreOrderLoaded)
                .onError(this::onLoadError);

        requestPreOrderInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doFinally(this::onLoadEnd)
                .subscribe(handler);
    }

    @Override
    public void submitOrder() {
        if (preOrderInfo == null || deliveryParams == null) {
            getView().showPayError();
            return;
        }
        // The event is tracked on every submit that passes the null check, including submits
        // answered from the cached response.
        AnalyticsTracker.instance.get().track(AnalyticsEvent.ORDER_S2_DELIVERY);

        if (createOrderResponse != null) {
            getView().goToPay(createOrderResponse.getNewOrder());
            return;
        }

        ErrorHandlerCallback<CreateOrderResponse> handler = new ErrorHandlerCallback<>(view);
        handler
                .retryWith(this::submitOrder)
                .onSuccess(this::onOrderCreated);

        interactor.createOrder(preOrderInfo)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitStart)
                .doFinally(this::onSubmitEnd)
                .subscribe(handler);
    }

    private boolean validateParams() {
        if (deliveryParams == null || deliveryParams.getDeliveryAddress() == null || deliveryParams.getId() <= 0) {
            getView().showSetStartDataError();
            return false;
        }
        return true;
    }

    @Override
    public void clearBasketAndOpenSuccess() {
        // This waits for observeBasketReady to emit, then opens the success screen with the cached
        // createOrderResponse wrapped in a CreateOrderWrapper.
        RetryHandler<Object> handler = new RetryHandler<>(view);
        handler.onSuccess(this::showOrderSuccess);

        interactor.observeBasketReady()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(handler);
    }


    /**
     * Открывает экран продавца
     */
    @Override
    public void onPharmacyDetailsClick() {
        if (preOrderInfo != null && preOrderInfo.getPharmacyInfo() != null) {
            // Nothing happens until a pre-order carrying pharmacy info has been loaded.
            view.openScreenWithData("screen_seller_detail", preOrderInfo.getPharmacyInfo());
        }
    }

    private void onPreOrderLoaded(PreOrderInfo preOrderInfo) {
        this.preOrderInfo = preOrderInfo;
        getView().showContent(preOrderInfo);
    }

    private void onOrderCreated(CreateOrderResponse response) {
        if (response == null || response.getNewOrder() == null) {
            view.showListenerScreen(this::onRetryClick);
            return;
        }
        getView().goToPay(response.getNewOrder());
        // The response is stored only after the null checks and goToPay, so only a response with a
        // new order is ever cached.
        createOrderResponse = response;
    }

    private void onSubmitStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        getView().showCreateOrderLoading(true);
    }

    private void onSubmitEnd() throws Exception {
        getView().showCreateOrderLoading(false);
    }

    /**
     * The clicked View is ignored; a retry simply runs submitOrder again, which reuses any cached
     * response.
     */
    private void onRetryClick(View view) {
        submitOrder();
    }

    private void onLoadStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        getView().showLoading(true);
    }

    private void onLoadEnd() throws Exception {
        getView().showLoading(false);
    }

    private boolean onLoadError(Throwable throwable) {
        getView().showGetStartDataError();
        return false;
    }

    private void showOrderSuccess(Object result) {
        CreateOrderWrapper wrapper = new CreateOrderWrapper(createOrderResponse);
        view.openScreenWithData("screen_order_success", wrapper);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the confirmation.
        view.goBack();
    }

    @Override
    public void setDeliveryParams(CheckoutData params) {
        this.deliveryParams = params;
    }

    @Override
    public void setView(Router view) {
        this.view = view;
    }
}

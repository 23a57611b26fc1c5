/*
 * Drives the screen shown after an order is placed. On first attach it shows ads, clears the
 * progress flag and loads basket totals zipped with settings. The result sets the basket-not-empty
 * flag, fills in one or two orders from orderWrapper and starts a basket sync. openOneOrder and
 * openTwoOrders fetch order details by the new order ids, showing loading around the request, and
 * report through showOrderCanceled or showOrdersCanceled. Each failure goes to an
 * ErrorHandlerCallback whose retry calls the same method again, and progress flags are posted on
 * detach and destroy.
 */
package app.ordercomplete;

import android.util.Pair;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;
import events.ProgressEvent;
import app.navigation.Router;
import app.repository.BasketRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;
import app.rx.ErrorHandlerCallback;

import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;

import io.reactivex.Single;

import order.view.BaseOrderPresenter;
import order.view.OrderView;

import io.reactivex.disposables.Disposable;

/**
 * Every request hands router to its ErrorHandlerCallback, so setRouter has to be called before onFirstViewAttach
 * or the open methods run. orderWrapper is also set after construction and is read at call time.
 */
public class OrderCompletePresenter extends BaseOrderPresenter {

    private final OrderRepository basketRepository;
    private final BasketRepository profileRepository;
    private final FcmTokenSyncer settingsRepository;
    private final BasketSyncManager syncRepository;
    private final BasketReplacementManager orderRepository;
    /**
     * While null, a totals load still updates the basket flag and starts a sync but fills in no
     * order, and both open methods return without a request.
     */
    private CreateOrderWrapper orderWrapper;
    private Router router;

    public OrderCompletePresenter(OrderRepository basketRepository,
                                  BasketRepository profileRepository,
                                  FcmTokenSyncer settingsRepository,
                                  BasketSyncManager syncRepository,
                                  BasketReplacementManager orderRepository) {
        this.basketRepository = basketRepository;
        this.profileRepository = profileRepository;
        this.settingsRepository = settingsRepository;
        this.syncRepository = syncRepository;
        this.orderRepository = orderRepository;
    }

    private void loadBasketTotals() {
        // Single.zip emits only after both sources succeed, pairing total info with settings. If
        // either fails, the callback gets the error and its retry reruns this whole method,
        // repeating both requests.
        Single.zip(profileRepository.observeTotalInfo(), settingsRepository.loadSettingsInfo(), Pair::new)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Pair<DataForTotalInfoBasket, SettingsInfo>>(router)
                        .withRetry(this::loadBasketTotals)
                        .withSuccess(this::onBasketLoaded));
    }

    private void onBasketLoaded(Pair<DataForTotalInfoBasket, SettingsInfo> basketDataPair) {
        // Null total info counts as an empty basket, as does a product count of zero.
        getViewState().showBasketNotEmpty(basketDataPair.first != null && basketDataPair.first.getTotalCountProduct() > 0);
        if (orderWrapper != null) {
            // Only a wrapper with a first response and no second uses the one-order fill. Every
            // other case goes to the two-order fill, including the case where both responses are
            // null.
            if (orderWrapper.getOneOrderResponse() != null && orderWrapper.getTwoOrderResponse() == null) {
                getViewState().fillInInformationForOneOrder(orderWrapper.getOneOrderResponse(), basketDataPair.second);
            } else {
                getViewState().fillInInformationForTwoOrder(orderWrapper, basketDataPair.second);
            }
        }
        // Runs after every successful totals load, whether or not an order was filled in.
        syncRepository.startSync(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET);
    }

    @Override
    public void detachView(OrderView view) {
        super.detachView(view);
        // Non-sticky, so only subscribers registered right now see it. onDestroy posts the same
        // flag as a sticky event.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProgressEvent(true));
    }

    /**
     * Posts ProgressEvent(false) before loading totals. The screen-open event is logged on every
     * onFirstViewAttach call.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showAds();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(false));
        // Totals load asynchronously, so the analytics event below is tracked without waiting for
        // the result.
        loadBasketTotals();

        AnalyticsTracker.instance.get().track(AnalyticsEvent.OPEN_ORDER_COMPLETE_SCREEN);
    }

    @Override
    public void openOneOrder() {
        // Requires a new order on the first response. Retry re-enters this method, so the checks
        // run again against whatever orderWrapper holds at that moment.
        if (orderWrapper != null &&
                orderWrapper.getOneOrderResponse() != null &&
                orderWrapper.getOneOrderResponse().getNewOrder() != null) {

            // Loading is shown on subscribe and hidden in doFinally, which runs after success,
            // error or disposal, so every outcome clears it.
            orderRepository.getOrder(orderWrapper.getOneOrderResponse().getNewOrder().getId())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showOrderLoading)
                    .doFinally(this::hideOrderLoading)
                    .subscribe(new ErrorHandlerCallback<OrderInfo>(router)
                            .withRetry(this::openOneOrder)
                            .withSuccess(this::onOrderCreated));
        }
    }

    @Override
    public void openTwoOrders() {
        // Both responses must carry a new order; if either is missing, no request is made.
        if (orderWrapper != null &&
                orderWrapper.getOneOrderResponse() != null &&
                orderWrapper.getOneOrderResponse().getNewOrder() != null &&
                orderWrapper.getTwoOrderResponse() != null &&
                orderWrapper.getTwoOrderResponse().getNewOrder() != null) {

            orderRepository.getOrderPair(orderWrapper.getOneOrderResponse().getNewOrder().getId(), orderWrapper.getTwoOrderResponse().getNewOrder().getId())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showTwoOrdersLoading)
                    .doFinally(this::hideTwoOrdersLoading)
                    .subscribe(new ErrorHandlerCallback<Pair<OrderInfo, OrderInfo>>(router)
                            .withRetry(this::openTwoOrders)
                            .withSuccess(this::onTwoOrdersCreated));
        }
    }

    /**
     * The Disposable is taken only to fit the consumer that doOnSubscribe expects.
     */
    private void showOrderLoading(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideOrderLoading() throws Exception {
        getViewState().showLoading(false);
    }

    private void onOrderCreated(OrderInfo order) {
        getViewState().showOrderCanceled(order.getId());
    }

    private void showTwoOrdersLoading(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideTwoOrdersLoading() throws Exception {
        getViewState().showLoading(false);
    }

    private void onTwoOrdersCreated(Pair<OrderInfo, OrderInfo> pair) {
        getViewState().showOrdersCanceled(pair.first.getId(), pair.second.getId());
    }


    @Override
    public void goToBasket() {
        getViewState().goToBasket();
    }

    @Override
    public void openPurchaseHistory() {
        // Opens a tab by its string key and needs setRouter to have run first.
        router.openTab("screen_purchase_history");
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void setOrderWrapper(CreateOrderWrapper orderWrapper) {
        this.orderWrapper = orderWrapper;
    }
}

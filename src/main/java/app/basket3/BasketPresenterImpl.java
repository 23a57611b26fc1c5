/*
 * Runs the basket screen in one of two modes picked by fetchSyncState. In sync mode it attaches a
 * status listener, starts a debounced loyalty sync and retries syncLoyal every 10 s until it
 * completes; the listener's first completion restarts the sync once with TYPE_SYNC_RESTART_APP,
 * and the next completion loads the full basket. Otherwise the basket is loaded directly and
 * refreshed through a 700 ms debounce. All results are observed on the Android main thread, and
 * shared flags such as syncEnabled, restartingSync, firstLoad and excludedPending decide which
 * branch each callback takes.
 */
package app.basket3;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.analytics.ScreenName;
import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.ProductDetailsInteractor;
import app.basket.ProductFilterLoader;
import app.basket.SubscriptionLoader;
import app.profile.LoyaltyStatus;
import app.basket.view.BasketPresenter;
import app.basket.view.BasketView;
import app.catalog.CatalogScreenSettings;
import app.error2.DataException;
import app.error2.MessageException;
import app.navigation.Router;
import app.navigation2.PaymentMethodScreen;
import app.repository.BasketRepository;
import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;
import app.util.CollectionUtils;
import app.util.StringUtils;

import android.os.Handler;
import android.util.Pair;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.basket.SyncBasketStatusListener;
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter for the basket screen. The router must be set through setRouter before any
 * call that navigates or builds an error callback.
 */
public class BasketPresenterImpl extends BasketPresenter {

    /**
     * Posts to the looper of the thread that creates the presenter; both delayed runnables go
     * through it so detachView can cancel them.
     */
    private final Handler handler = new Handler();
    private final BasketRepository basketInteractor;
    private final BasketSyncManager syncInteractor;
    private final SubscriptionLoader catalogInteractor;
    private final FavoritesManager loyaltyInteractor;
    private final ProductDetailsInteractor productsInteractor;
    private final ProductFilterLoader deliveryInteractor;

    /**
     * Set by each successful load; openPaymentMethodScreen reads its product ids, so a basket must
     * have loaded before that call.
     */
    FullBasketInfo basketInfo;
    /**
     * Set only by syncBasket, so outside sync mode it stays null when handed to the payment
     * screen.
     */
    private Long deliveryCost;
    private Router router;

    /**
     * Last sync type reported by the status listener. retrySync replays it.
     */
    private TypeSyncBasketEnum syncType = null;
    /**
     * Becomes true when restartSync fires the restart sync, so the next COMPLETED status loads the
     * basket instead of restarting again; attachView clears it.
     */
    private boolean restartingSync = false;
    /**
     * Set from fetchSyncState in loadLoyaltyInfo; it guards each call that starts a sync and
     * blocks the debounced refresh.
     */
    private boolean syncEnabled = false;
    /**
     * Set by the view and cleared once the excluded-products screen opens; syncBasket checks it.
     */
    private boolean excludedPending = false;
    /**
     * True until the first basket reaches the view; while true, a RUN status shows the full loader
     * instead of hiding the book button. detachView sets it back.
     */
    private boolean firstLoad = true;
    /**
     * Updated only in syncBasket, before updateBasketUi reads it, and passed on to the payment
     * screen.
     */
    private boolean hasMessage = false;
    /**
     * True while the session token is non-empty; applyPromocode uses it to choose between removing
     * and applying a code.
     */
    private boolean searchActive = false;
    /**
     * Ads visibility set by the view and passed to showAds; detachView resets it.
     */
    private boolean loyaltyEnabled = false;

    public BasketPresenterImpl(BasketRepository basketInteractor, BasketSyncManager syncInteractor, SubscriptionLoader catalogInteractor, FavoritesManager loyaltyInteractor, ProductFilterLoader deliveryInteractor, ProductDetailsInteractor productsInteractor) {
        this.basketInteractor = basketInteractor;
        this.syncInteractor = syncInteractor;
        this.catalogInteractor = catalogInteractor;
        this.loyaltyInteractor = loyaltyInteractor;
        this.deliveryInteractor = deliveryInteractor;
        this.productsInteractor = productsInteractor;
    }

    /**
     * Debounce: removing the pending runnable before reposting means calls 200 ms apart yield a
     * single loadBasket2, 700 ms after the last one. Does nothing in sync mode, where syncBasket
     * loads the basket.
     */
    @Override
    public void scheduleBasketRefresh() {
        if (!syncEnabled) {
            handler.removeCallbacks(basketRefreshRunnable);
            handler.postDelayed(basketRefreshRunnable, 700);
        }
    }

    /**
     * Repeats the first two steps of attachView, without recommendations or the analytics event.
     */
    @Override
    public void reloadBasket() {
        loadLoyaltyInfo();
        observeSearchQuery();
    }

    /**
     * On a true result it restarts the sync with TYPE_SYNC_AFTER_CHANGE_BASKET when in sync mode,
     * then empties the list; false or null leaves the view untouched. The retry action reruns this
     * method.
     */
    @Override
    public void clearBasket() {
        basketInteractor.clearBasket()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .withRetry(this::clearBasket)
                        .withSuccess(aBoolean -> {
                            if (aBoolean != null && aBoolean) {
                                if (syncEnabled) {
                                    syncInteractor.startSync(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET);
                                }
                                getViewState().clearBasket();
                            }
                        }));
    }

    /**
     * The price block is hidden only when getPriceAlerts completes; on error it stays as it was.
     */
    @Override
    public void closePriceInformation() {
        productsInteractor.getPriceAlerts()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        getViewState().showBlockPriceInformation(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Routes by basket summary: a missing or unauthorized summary shows the login prompt, one
     * needing an electronic check shows the reminder and calls requestBonusExpiry, and any other
     * opens the payment screen. A DataException is also treated as unauthorized and reported
     * handled by returning true.
     */
    @Override
    public void checkAuthorization() {
        syncInteractor.loadBasketSummary()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<LoyaltyStatus>(router)
                        .withRetry(this::checkAuthorization)
                        .withSuccess(basketSummary -> {
                            if (basketSummary == null || !basketSummary.isAuthorized()) {
                                getViewState().showNeedAuthorized();
                            } else if (basketSummary.needsElectronicCheck()) {
                                getViewState().showElectronicCheckReminder();
                                clearProducts();
                            } else {
                                openPaymentMethodScreen();
                            }
                        })
                        .withError(throwable -> {
                            if (throwable instanceof DataException) {
                                getViewState().showNeedAuthorized();
                                return true;
                            }

                            return false;
                        }));
    }

    /**
     * Clears searchActive and restartingSync before the loads that set them again, so state from
     * an earlier attachment does not steer the new one.
     */
    @Override
    public void attachView(BasketView view) {
        super.attachView(view);

        searchActive = false;
        restartingSync = false;

        loadLoyaltyInfo();
        observeSearchQuery();
        loadRecommendations();

        final AnalyticsEvent event = AnalyticsEvent.SCREEN_OPEN;
        event.addParam(EventParam.NAME.getParamName(), ScreenName.CART.getScreenName());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    /**
     * Passes hasMessage, deliveryCost and searchActive as last recorded; router and basketInfo
     * must already be set.
     */
    @Override
    public void openPaymentMethodScreen() {
        PaymentMethodScreen paymentMethodScreen = new PaymentMethodScreen();
        paymentMethodScreen.setHasMessage(hasMessage);
        paymentMethodScreen.setDeliveryCost(deliveryCost);
        paymentMethodScreen.setSearchActive(searchActive);
        router.openScreenWithData("screen_select_production_method", paymentMethodScreen);

        final AnalyticsEvent event = AnalyticsEvent.CART_CREATE_ORDER;
        event.addParam(EventParam.PRODUCT.getParamName(), basketInfo.getProductIds());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    /**
     * Cancels both pending runnables so no delayed load runs against a detached view, and resets
     * firstLoad so the next attach shows the full loader again.
     */
    @Override
    public void detachView(BasketView view) {
        super.detachView(view);
        loyaltyEnabled = false;
        handler.removeCallbacks(pollRunnable);
        handler.removeCallbacks(basketRefreshRunnable);
        firstLoad = true;
    }

    /**
     * Replays the type from the most recent status, only once the listener has seen one and sync
     * mode is on.
     */
    @Override
    public void retrySync() {
        if (syncType != null && syncEnabled) {
            syncInteractor.startSync(syncType);
        }
    }

    /**
     * With an active token it calls getToken and reports delete results, ignoring the argument;
     * otherwise it sends promocode to searchLoyal and reports apply results.
     */
    @Override
    public void applyPromocode(String promocode) {
        if (searchActive) {
            searchCatalog();
        } else {
            searchProducts(promocode);
        }
    }

    @Override
    public void setAdsVisible(boolean visible) {
        loyaltyEnabled = visible;
    }

    @Override
    public void openProduct(long productId) {
        router.openScreenWithData("screen_product_from_basket", productId);
    }

    @Override
    public void openProfileEdit() {
        router.openScreenWithData("screen_change_profile", true);
    }

    @Override
    public void openLoyaltyProgramMore() {
        router.openScreen("screen_loyalty_program_more");
    }

    @Override
    public void setExcludedAlertPending(boolean visible) {
        excludedPending = visible;
    }

    @Override
    public void goBack() {
        router.goBack();
    }

    @Override
    public void openCatalogForProduct(ProductInfo productInfo) {
        router.openScreenWithData("screen_catalog", new CatalogScreenSettings(productInfo.getId()));
    }

    @Override
    public void hideMessage() {
        getViewState().showMessage(false, null);
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    /**
     * Fires requestBonusExpiry and ignores both its completion and any error.
     */
    private void clearProducts() {
        syncInteractor.requestBonusExpiry()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Kept as one instance because Handler.removeCallbacks matches by identity; a fresh method
     * reference could not cancel an earlier post.
     */
    private final Runnable basketRefreshRunnable = this::loadBasket2;

    /**
     * Non-sync load: the loader wraps the request, then the list, the promo block and the
     * excluded-products check update. The retry action reruns this method.
     */
    private void loadBasket2() {
        syncInteractor.loadBasketForLoyalty()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getViewState().showLoading(true))
                .doFinally(() -> getViewState().showLoading(false))
                .subscribe(new ErrorHandlerCallback<FullBasketInfo>(router)
                        .withRetry(this::loadBasket2)
                        .withSuccess(full -> {
                            updateBasketUi(full);
                            updateLoyaltyBarcode(full.getLoyalInfoModel());
                            openExcludedIfNeeded(full);
                        }));
    }

    /**
     * Changes the price block only when the first value is a multiple of 3, showing it when the
     * second is false. Example: (6, false) shows it, (6, true) hides it, and (7, false) leaves it
     * as is.
     */
    private void loadDeliveryCost() {
        productsInteractor.getCityAvailability()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<Pair<Long, Boolean>>(router)
                        .withSuccess(pair -> {
                            Long delivery = pair.first;
                            Boolean missing = pair.second;

                            if (delivery % 3 == 0) {
                                getViewState().showBlockPriceInformation(!missing);
                            }
                        })
                        .withError(throwable -> false));
    }

    /**
     * A true result enters sync mode through startSync; false or null leaves sync mode and loads
     * the basket directly. Each true result attaches a new listener through startSync.
     */
    private void loadLoyaltyInfo() {
        loyaltyInteractor.fetchSyncState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .withRetry(this::loadLoyaltyInfo)
                        .withSuccess(loyal -> {
                            if (loyal != null && loyal) {
                                syncEnabled = true;
                                startSync();
                            } else {
                                syncEnabled = false;
                                loadBasket2();
                            }
                        }));
    }

    /**
     * An empty token clears searchActive; the token itself goes to the promo view either way.
     */
    private void observeSearchQuery() {
        catalogInteractor.observeSessionToken()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<String>(router)
                        .withSuccess(token -> {
                            searchActive = !token.isEmpty();
                            getViewState().updatePromocodeViewState(token);
                        })
                        .withError(throwable -> false));
    }

    private void startSync() {
        registerSyncListener();
        subscribeLoyalty();
        loadProducts();
    }

    private void registerSyncListener() {
        SyncBasketStatusListener listener = (typeSyncBasketEnum, statusSyncBasketEnum) -> {
            // Stored before the switch so retrySync can replay this type.
            syncType = typeSyncBasketEnum;

            // Statuses without a case here are ignored.
            switch (statusSyncBasketEnum) {
                // Only the first load gets the full loader; later runs keep the list visible and
                // hide the book button and price block while syncing.
                case STATUS_SYNC_BASKET_IS_RUN: {
                    if (firstLoad) {
                        getViewState().showLoading(true);
                    } else {
                        getViewState().showBookButton(false);
                        getViewState().showBlockPriceInformation(false);
                    }
                    break;
                }
                // Trace after attach: the first completion calls restartSync, which sets
                // restartingSync and starts TYPE_SYNC_RESTART_APP; that run's completion then
                // reaches syncBasket, as do later ones. Outside sync mode restartSync does nothing
                // and the flag stays false.
                case STATUS_SYNC_BASKET_IS_COMPLETED: {
                    if (!restartingSync) {
                        restartSync();
                    } else {
                        syncBasket();
                    }
                    break;
                }
                case STATUS_SYNC_BASKET_IS_ERROR: {
                    getViewState().showLoading(false);
                    getViewState().setErrorUpdateBasket();
                    break;
                }
                case STATUS_SYNC_BASKET_IS_SESSION_ERROR: {
                    getViewState().showLoading(false);
                    router.showDefaultDialog();
                    break;
                }
            }
        };

        syncInteractor.attachStatusListener(listener, false);
    }

    private void subscribeLoyalty() {
        loyaltyInteractor.scheduleDebouncedSync();
    }

    private void loadProducts() {
        catalogInteractor.syncLoyal()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(router)
                        .withComplete(() -> {
                        })
                        .withError(throwable -> {
                            // Retries every 10 s until syncLoyal completes. detachView cancels a pending
                            // retry.
                            scheduleReload();
                            return true;
                        }));
    }

    /**
     * A single instance, for the same removeCallbacks reason as basketRefreshRunnable.
     */
    private final Runnable pollRunnable = this::loadProducts;

    /**
     * Each failed syncLoyal posts one retry; the new attempt posts again only if it fails too.
     */
    private void scheduleReload() {
        handler.postDelayed(pollRunnable, 10_000);
    }

    /**
     * Loads the full basket after a sync. If the user cancelled, the result is dropped and only
     * the loader is hidden. In sync mode a pending excluded alert clears the sync flag and opens
     * the catalog; otherwise checkBasketStatus may send the user home. Errors return true: a
     * DataException opens the default dialog, and others mark the update failed.
     */
    private void syncBasket() {
        syncInteractor.loadFullBasketInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> getViewState().showLoading(false))
                .subscribe(new ErrorHandlerCallback<FullBasketInfo>(router)
                        .withRetry(this::syncBasket)
                        .withSuccess(full -> {
                            if (syncInteractor.isUserCancelled()) return;
                            if (syncEnabled) {
                                if (excludedPending) {
                                    startBasketSync();
                                    openExcludedProducts();
                                } else {
                                    checkBasketStatus();
                                }
                            }

                            // Stored before updateBasketUi because it reads hasMessage to pick the
                            // message state.
                            deliveryCost = full.getDeliveryCost();
                            hasMessage = StringUtils.hasText(full.getMessage());

                            updateBasketUi(full);
                            updateLoyaltyBarcode(full.getLoyalInfoModel());
                        })
                        .withError(throwable -> {
                            if (throwable instanceof DataException) {
                                router.showDefaultDialog();
                            } else {
                                getViewState().setErrorUpdateBasket();
                            }
                            return true;
                        }));
    }

    /**
     * A true result clears the sync flag and opens home; false, null or an error changes nothing
     * here.
     */
    private void checkBasketStatus() {
        syncInteractor.checkCartReady()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .withSuccess(value -> {
                            if (value != null && value) {
                                startBasketSync();
                                router.openHome();
                            }
                        })
                        .withError(throwable -> false));
    }

    private void restartSync() {
        if (syncEnabled) {
            restartingSync = true;
            syncInteractor.startSync(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP);
        }
    }

    /**
     * Clears the sync flag through applySyncFlag(false); the reply is ignored.
     */
    private void startBasketSync() {
        syncInteractor.applySyncFlag(false)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .withSuccess(value -> {
                        })
                        .withError(throwable -> false));
    }

    /**
     * Cleared before navigating so a later syncBasket does not open the screen again.
     */
    private void openExcludedProducts() {
        excludedPending = false;
        router.openCatalogScreen();
    }

    /**
     * Sets firstLoad to false, so later RUN statuses keep the list visible. A null or empty
     * product list hides the price block; otherwise loadDeliveryCost decides it.
     */
    private void updateBasketUi(FullBasketInfo full) {
        basketInfo = full;
        getViewState().showAds(loyaltyEnabled);
        getViewState().updateProductsList(full);

        if (hasMessage) {
            getViewState().showMessage(true, full.getMessage());
        } else {
            getViewState().showMessage(false, null);
        }

        firstLoad = false;

        if (full == null || CollectionUtils.isEmpty(full.getProducts())) {
            getViewState().showBlockPriceInformation(false);
        } else {
            loadDeliveryCost();
        }
    }

    /**
     * A null model leaves the promo block as it was; otherwise the block shows only when the
     * barcode has text.
     */
    private void updateLoyaltyBarcode(LoyalInfoModel model) {
        if (model == null) return;
        getViewState().showPromoBlock(StringUtils.hasText(model.getBarcode()));
    }

    /**
     * Only the non-sync path opens excluded products from here; in sync mode syncBasket does it
     * through excludedPending.
     */
    private void openExcludedIfNeeded(FullBasketInfo full) {
        if (syncEnabled) return;
        if (full == null) return;
        if (full.isHaveExcludedProduct()) {
            openExcludedProducts();
        }
    }

    /**
     * Shows the sending indicator for the request. A MessageException with text shows that text;
     * any other failure, or a success with an empty first value, shows the generic apply error.
     */
    private void searchProducts(String query) {
        catalogInteractor.searchLoyal(query)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getViewState().showSendingPromo(true))
                .doFinally(() -> getViewState().showSendingPromo(false))
                .subscribe(new ErrorHandlerCallback<Pair<String, ?>>(router)
                        .withError(throwable -> {
                            if (throwable instanceof MessageException) {
                                if (StringUtils.hasText(throwable.getMessage())) {
                                    getViewState().showApplyPromoErrorMessage(throwable.getMessage());
                                } else {
                                    getViewState().showApplyPromoError();
                                }
                            } else {
                                getViewState().showApplyPromoError();
                            }

                            return true;
                        })
                        .withSuccess(pair -> {
                            if (StringUtils.isNullOrEmpty(pair.first)) {
                                getViewState().showApplyPromoError();
                            } else {
                                getViewState().showSuccessPromoMessage(pair.first);
                            }
                        }));
    }

    /**
     * Same pattern as searchProducts, but with the delete-promo messages and a plain string
     * result.
     */
    private void searchCatalog() {
        catalogInteractor.getToken()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getViewState().showSendingPromo(true))
                .doFinally(() -> getViewState().showSendingPromo(false))
                .subscribe(new ErrorHandlerCallback<String>(router)
                        .withError(throwable -> {
                            if (throwable instanceof MessageException) {
                                if (StringUtils.hasText(throwable.getMessage())) {
                                    getViewState().showDeletePromoErrorMessage(throwable.getMessage());
                                } else {
                                    getViewState().showDeletePromoError();
                                }
                            } else {
                                getViewState().showDeletePromoError();
                            }
                            return true;
                        })
                        .withSuccess(msg -> {
                            if (StringUtils.isNullOrEmpty(msg)) {
                                getViewState().showDeletePromoError();
                            } else {
                                getViewState().showSuccessPromoMessage(msg);
                            }
                        }));
    }

    /**
     * The retry action hides the section rather than reloading. On success the section shows only
     * for a non-empty list, which goes to the view either way.
     */
    private void loadRecommendations() {
        deliveryInteractor.loadAllProducts()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<List<ProductInfo>>(router)
                        .withRetry(this::hideRecommendations)
                        .withSuccess(products -> {
                            getViewState().showYouMayNeedSection(!products.isEmpty());
                            ((BasketView) getViewState()).setAdditionalSalesProductList(products);
                        }));
    }

    private void hideRecommendations() {
        getViewState().showYouMayNeedSection(false);
    }
}

/*
 * Presenter for the main screen, with two outputs: navigation through the Router given to
 * setRouter, and view commands through getViewState. Each attachView starts a set of Rx streams:
 * QR sync, basket totals, hourly coupon polling, settings, FCM token refresh, the favorites
 * counter, and the saved-flag stream that sets isAuthorized. Every stream result is delivered on
 * the Android main thread through observeOn, so fields such as loyalInfo, isAuthorized and the
 * coupon disposables are written only there. detachView undoes the attach by disposing or clearing
 * the composites, stopping the coupon interval and removing any posted retry runnables. setRouter
 * has to come before attachView, because every error or retry handler is built with whatever
 * router the field holds at that moment.
 */
package app.main;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.NotificationRepository;
import app.basket.SubscriptionLoader;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;

import app.eshop.ads.AdsConfig;

import app.navigation.Router;

import app.navigation.events.NavigationPresenter;

import app.error2.DataException;

import app.notification.data.NotificationData;

import app.repository.BasketRepository;
import app.repository.FcmTokenSyncer;
import app.repository.ProfileRepository;

import app.sign.Sign;

import app.util.CollectionUtils;
import app.util.DeepLinkRouter;
import app.util.NavigationListener;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.CouponInfo;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import event.CouponEvent;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import kotlin.Pair;

import io.reactivex.disposables.CompositeDisposable;

public class MainPresenter extends NavigationPresenter {
    /**
     * Null until setRouter runs. Any navigation method called before then throws a
     * NullPointerException when it dereferences it.
     */
    private Router view;
    private final FavoritesManager favoritesManager;
    private final BasketSyncManager basketSyncManager;
    private final BasketRepository basketInfoRepo;
    private final ProfileRepository profileRepo;
    private final FcmTokenSyncer fcmTokenSyncer;
    private final NotificationRepository notificationRepo;
    private final SubscriptionLoader loyalRepo;
    private final org.greenrobot.eventbus.EventBus eventBus;
    private final Handler tokenRetryHandler;
    private final Handler deviceRetryHandler;
    private final OfflineQRCodeRepository qrCodeRepo;
    /**
     * Filled only by storeLoyalInfo after an authorized saved-flag value. While it is null,
     * openLoyalCard always picks the loyalty-program branch.
     */
    private LoyalInfoModel loyalInfo;
    /**
     * A new instance is made in each subscribeCounter because detachView disposes it, and a
     * disposed CompositeDisposable immediately disposes anything added to it later.
     */
    private CompositeDisposable favoritesDisposables;
    /**
     * Only ever cleared, never disposed, so this single final instance can keep collecting
     * subscriptions across repeated attach and detach cycles.
     */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();
    private final UserPrefs preferences;
    private final Handler notificationRetryHandler;
    /**
     * The running hourly coupon timer, or null once it has been stopped.
     */
    private io.reactivex.disposables.Disposable intervalSubscription;
    /**
     * The coupon request currently in flight, kept so the next tick or a new timer can cancel it
     * first.
     */
    private io.reactivex.disposables.Disposable couponSubscription;
    /**
     * Starts false, so refreshCounter and syncBasketForCity do nothing until observeSavedFlag has
     * reported true through onAuthChanged.
     */
    private Boolean isAuthorized = false;

    /**
     * The runnables are kept as fields so removeCallbacks in detachView gets the same instances that were
     * posted. A fresh method reference would not match and the retry would still run.
     */
    private final Runnable tokenRetryRunnable = this::refreshToken;
    private final Runnable deviceRetryRunnable = this::registerDevice;
    private final Runnable notificationRetryRunnable = this::subscribeNotifications;

    /**
     * Each no-arg Handler binds to the Looper of the constructing thread, so that thread must have
     * one.
     */
    public MainPresenter(FcmTokenSyncer fcmTokenSyncer,
                         BasketRepository basketInfoRepo,
                         ProfileRepository profileRepo,
                         FavoritesManager favoritesManager,
                         BasketSyncManager basketSyncManager,
                         NotificationRepository notificationRepo,
                         SubscriptionLoader loyalRepo,
                         OfflineQRCodeRepository qrCodeRepo,
                         UserPrefs preferences) {
        this.favoritesManager = favoritesManager;
        this.basketSyncManager = basketSyncManager;
        this.basketInfoRepo = basketInfoRepo;
        this.profileRepo = profileRepo;
        this.fcmTokenSyncer = fcmTokenSyncer;
        this.notificationRepo = notificationRepo;
        this.loyalRepo = loyalRepo;
        // The shared default EventBus, used only to post sticky CouponEvent objects.
        this.eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        this.tokenRetryHandler = new Handler();
        this.deviceRetryHandler = new Handler();
        this.notificationRetryHandler = new Handler();
        this.qrCodeRepo = qrCodeRepo;
        this.preferences = preferences;
    }

    @Override
    public void setRouter(Router view) {
        this.view = view;
    }

    @Override
    public void closeScreen() {
        view.goBack();
    }

    @Override
    public void openBasketScreen() {
        view.replaceScreen("screen_basket");
    }

    @Override
    public void openLoyalCard() {
        // Reads the cached loyalInfo without fetching it, so the choice depends on whether
        // loadLoyalInfo has already delivered a model with a barcode.
        if (loyalInfo != null && loyalInfo.getBarcode() != null) {
            getViewState().navigateToBuyPeriod();
        } else {
            getViewState().navigateToLoyaltyProgram();
        }
    }

    @Override
    public void openLoyalScreen() {
        view.replaceScreen("screen_loyal_card");
    }

    @Override
    public void openCategoriesScreen() {
        view.replaceScreen("screen_categories");
    }

    @Override
    public void openDiscountScreen() {
        view.replaceScreen("screen_discount");
    }

    @Override
    public void openMainScreen() {
        view.replaceScreen("screen_main");
    }

    @Override
    protected void onFirstViewAttach() {
        // Moxy calls this only on the first attach of the presenter's lifetime, so the settings
        // are loaded once here, while subscribeSettings runs again on every attach.
        super.onFirstViewAttach();
        loadSettings();
    }

    @Override
    public void attachView(app.navigation.events.NavigationListener listener) {
        // subscribeCounter must run here because detachView calls favoritesDisposables.dispose() without a null check.
        super.attachView(listener);
        syncQRCodes();
        loadBasket();
        startCouponTimer();
        subscribeSettings();
        refreshToken();
        subscribeCounter();
        // Runs last. Until its first value arrives, isAuthorized keeps its previous value, which
        // is false on the first attach.
        loadBasketInfo();
    }

    private void syncQRCodes() {
        qrCodeRepo.syncQRCodes();
    }

    // Reloads the coupon right away and then every hour
    protected void startCouponTimer() {
        // This cancels only the pending coupon request; intervalSubscription is overwritten on the
        // next line.
        disposeCouponSubscription();
        // An initial delay of 0 makes the first tick fire at once. interval emits on a background
        // scheduler, so observeOn moves onIntervalTick onto the main thread.
        intervalSubscription = Observable.interval(0, 60, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onIntervalTick);
    }

    @Override
    public void handleDeepLink(Intent intent) {
        // Without a saved city the link is ignored and the app is restarted. A missing data string
        // does nothing at all.
        if (preferences.hasCity()) {
            String deepLink = intent.getDataString();
            if (deepLink != null) {
                DeepLinkRouter.Companion.route(deepLink, new NavigationListener() {
                    @Override
                    public void onProductOpened(long productId, boolean isDeepLink) {
                        // The ad click time is recorded only when the route came from an actual
                        // deep link. A product id of 0 still records it but opens no screen.
                        if (isDeepLink) {
                            AdsConfig.INSTANCE.updateLastClickTime();
                        }
                        if (productId != 0) {
                            getViewState().openProductScreen(productId);
                        }
                    }

                    @Override
                    public void onListOpened(long filterTypeId, List<Pair<Long, String>> values) {
                        // A filter type of 0 or an empty value list opens nothing. For each pair,
                        // getFirst() becomes the value id and getSecond() its name.
                        if (filterTypeId != 0 && !values.isEmpty()) {
                            List<FilterAttributeValue> filterAttributeValues = new ArrayList<>();
                            for (Pair<Long, String> pair : values) {
                                FilterAttributeValue attributeValue = new FilterAttributeValue();
                                attributeValue.setId(pair.getFirst());
                                attributeValue.setName(pair.getSecond());
                                filterAttributeValues.add(attributeValue);
                            }
                            AdsConfig.INSTANCE.updateLastClickTime();
                            getViewState().openCatalogScreen(new FilterAttributeType(filterTypeId, filterAttributeValues));
                        }
                    }

                    @Override
                    public void onSearchOpened(String query) {
                        // Unlike the other two routes, search has no guard, so any query, even an
                        // empty one, opens the search screen.
                        AdsConfig.INSTANCE.updateLastClickTime();
                        getViewState().openSearchScreen(query);
                    }
                });
            }
        } else {
            getViewState().restartApp();
        }
    }

    @Override
    public void detachView(app.navigation.events.NavigationListener listener) {
        super.detachView(listener);
        // Disposing here ends the favorites stream. The next attachView builds a fresh composite
        // in subscribeCounter.
        favoritesDisposables.dispose();
        viewDisposables.clear();
        disposeIntervalSubscription();
        // Removing the stored runnables stops the three 10-second retry loops. Without this, a
        // posted retry would still run after the view is gone.
        tokenRetryHandler.removeCallbacks(tokenRetryRunnable);
        deviceRetryHandler.removeCallbacks(deviceRetryRunnable);
        notificationRetryHandler.removeCallbacks(notificationRetryRunnable);
    }

    @Override
    public void handleOrderIntent(Intent intent) {
        // Acts only when the intent carries NEED_START_ORDER set to true. The product comes from
        // preferences, and a null product opens nothing.
        if (intent.getBooleanExtra("NEED_START_ORDER", false)) {
            ProductInfo productInfo = preferences.getProductInfo();
            if (productInfo != null) {
                getViewState().openOrderScreen(productInfo);
            }
        }
    }

    @Override
    public void loadBasket() {
        // The subscription goes into viewDisposables, so detachView stops the basket total
        // updates.
        basketInfoRepo.observeTotalInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<DataForTotalInfoBasket>(view)
                        .onSubscribe(viewDisposables::add)
                        .onSuccess(this::showBasketTotal));
    }

    @Override
    public void subscribeCounter() {
        // Must be created before the subscribe below, because onSubscribe adds the disposable into
        // this composite.
        favoritesDisposables = new CompositeDisposable();
        // Loads the current count once, then the stream below reloads it whenever it emits true.
        loadCounter();
        favoritesManager.observeFavorites()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onSuccess(this::onBasketUpdated)
                        .onError(MainPresenter::ignoreBasketUpdateError)
                        .onSubscribe(favoritesDisposables::add));
    }

    @Override
    public void refreshCounter() {
        // Does nothing until the saved-flag stream has reported true. This subscription is not
        // added to any composite, so detachView does not cancel it.
        if (isAuthorized.booleanValue()) {
            notificationRepo.getUnreadCount()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlerCallback<Integer>(view)
                            .onSuccess(this::showCounter)
                            .onError(MainPresenter::ignoreRefreshCounterError));
        }
    }

    @Override
    public void syncBasketForCity() {
        if (!isAuthorized.booleanValue()) {
            return;
        }
        // subscribeOn moves the sync work onto the io scheduler. onRetry calls this method again,
        // which checks isAuthorized once more before re-subscribing. The Sign result is discarded
        // by onSyncResult.
        basketSyncManager.observeResults()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Sign>(view)
                        .onRetry(this::syncBasketForCity)
                        .onSuccess(MainPresenter::onSyncResult));
    }

    private static void onSyncResult(Sign sign) {
    }

    private static boolean ignoreBasketUpdateError(Throwable e) {
        return true;
    }

    // Opens the screen that the notification points to
    @Override
    public void openNotificationTarget(NotificationData notification) {
        // The first matching field wins, in this fixed order. For example, a notification with
        // both a productId and a category opens the product screen only. If nothing matches, no
        // screen opens.
        if (notification.getProductId() != null) {
            view.openWithReset("product", notification.getProductId());
            return;
        }
        if (notification.getCategory() != null) {
            view.openWithReset("category", notification.getCategory());
            return;
        }
        if (notification.getStock() != null) {
            view.openWithReset("stock", notification.getStock());
            return;
        }
        // isLoyal is a nullable Boolean, so it must be both non-null and true to open the loyalty
        // screen.
        if (notification.getIsLoyal() != null && notification.getIsLoyal()) {
            view.openWithReset("loyal", notification.getIsLoyal());
            return;
        }
        // The search route is taken only when the value has text, so an empty search value falls
        // through to the order check.
        if (StringUtils.hasText(notification.getSearchValue())) {
            view.openWithReset("search", notification.getSearchValue());
            return;
        }
        if (notification.getOrderId() != null) {
            view.openWithReset("order", notification.getOrderId());
            return;
        }
        if (notification.isPeriodPayment()) {
            view.openWithReset("period_payment", notification.isPeriodPayment());
            return;
        }
        if (notification.isProfile()) {
            view.openWithReset("profile_screen", notification.isProfile());
            return;
        }
        if (notification.isMain()) {
            view.openWithReset("main", notification.isMain());
            return;
        }
        if (notification.isBasket()) {
            view.openWithReset("basket", notification.isBasket());
            return;
        }
        if (notification.isLandlords()) {
            view.openWithReset("landlords", notification.isLandlords());
            return;
        }
        if (notification.isVacancies()) {
            view.openWithReset("vacancies", notification.isVacancies());
            return;
        }
        if (notification.isBankCards()) {
            view.openWithReset("bank_cards", notification.isBankCards());
            return;
        }
        if (notification.isLoyaltyGift()) {
            view.openWithReset("gift_subscription", notification.isLoyaltyGift());
            return;
        }
        if (notification.isFavorites()) {
            view.openWithReset("favorites", notification.isFavorites());
            return;
        }
        if (notification.isPeriodPaymentPeriod()) {
            view.openWithReset("period_payment_period", notification.isPeriodPaymentPeriod());
        } else if (notification.isPeriodPaymentSubscription()) {
            view.openWithReset("period_payment_subscription", notification.isPeriodPaymentSubscription());
        }
    }

    @Override
    public void removeNotification(long id) {
        // Deletes a single-item list built from the id. On completion it reloads the notification
        // count, which also triggers markNotificationRead through showNotificationCount.
        notificationRepo.deleteNotifications(CollectionUtils.listOf(new NotificationItemModel(id)))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onComplete(this::loadNotificationCount)
                        .onError(MainPresenter::ignoreRemoveError));
    }

    private static boolean ignoreRemoveError(Throwable e) {
        return true;
    }

    /**
     * A false result or an error retries after 10 seconds. There is no limit; only detachView stops it.
     */
    private void onLoyalAuthChanged(Boolean authorized) {
        // Handles registerDevice's result. False posts deviceRetryRunnable, which calls
        // registerDevice again; true ends the loop.
        if (!authorized) {
            scheduleLoyalRetry();
        }
    }

    private void scheduleLoyalRetry() {
        // A delay of 10000 ms is 10 seconds.
        deviceRetryHandler.postDelayed(deviceRetryRunnable, 10000L);
    }

    private boolean onLoyalAuthError(Throwable e) {
        scheduleLoyalRetry();
        return true;
    }

    @Override
    public void refreshToken() {
        // Same pattern as registerDevice: a false result or an error retries after 10
        // seconds until detachView cancels it.
        fcmTokenSyncer.refreshToken()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onSubscribe(viewDisposables::add)
                        .onSuccess(this::onBasketAuthChanged)
                        .onError(this::onBasketAuthError));
    }

    private void onBasketAuthChanged(Boolean authorized) {
        // Handles refreshToken's result. False posts tokenRetryRunnable, so refreshToken runs
        // again 10 seconds later.
        if (!authorized) {
            scheduleBasketRetry();
        }
    }

    private boolean onBasketAuthError(Throwable e) {
        // Errors take the same retry path as a false result and are reported as handled by
        // returning true.
        scheduleBasketRetry();
        return true;
    }

    private void scheduleBasketRetry() {
        tokenRetryHandler.postDelayed(tokenRetryRunnable, 10000L);
    }

    @Override
    public void subscribeNotifications() {
        // A false result or an error retries this after 10 seconds through notificationRetryHandler.
        profileRepo.subscribeNotifications()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<Boolean>(view)
                        .onSuccess(this::onPeriodAuthChanged)
                        .onError(this::onPeriodAuthError));
    }

    private void onPeriodAuthChanged(Boolean authorized) {
        // Handles the result of subscribeNotifications. False posts notificationRetryRunnable,
        // which calls subscribeNotifications again.
        if (!authorized) {
            schedulePeriodRetry();
        }
    }

    private boolean onPeriodAuthError(Throwable e) {
        schedulePeriodRetry();
        return true;
    }

    private void schedulePeriodRetry() {
        notificationRetryHandler.postDelayed(notificationRetryRunnable, 10000L);
    }

    @Override
    public void registerDevice() {
        // Its result goes through onLoyalAuthChanged and onLoyalAuthError, which retry through
        // deviceRetryHandler.
        fcmTokenSyncer.registerDevice()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onSuccess(this::onLoyalAuthChanged)
                        .onError(this::onLoyalAuthError));
    }

    private void loadCounter() {
        // Not added to favoritesDisposables, so a count load that is in flight still completes
        // after detach.
        favoritesManager.getFavoritesCount()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Integer>(view)
                        .onSuccess(this::showFavoriteCount)
                        .onError(MainPresenter::ignoreCounterError));
    }

    private void loadSettings() {
        // Skips the request when there is no view state to receive the contacts.
        if (getViewState() == null) {
            return;
        }
        fcmTokenSyncer.loadSettingsInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<SettingsInfo>(view)
                        .onSuccess(this::showContacts));
    }

    private void subscribeSettings() {
        if (getViewState() == null) {
            return;
        }
        // Unlike loadSettings, this path also runs applySettings, which can show the replace-app
        // sheet.
        fcmTokenSyncer.fetchSettings()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<SettingsInfo>(view)
                        .onSuccess(this::applySettings));
    }

    private void showContacts(SettingsInfo settings) {
        getViewState().updateContacts(settings);
    }

    private void applySettings(SettingsInfo settings) {
        // The contacts are updated even for a null settings value; the null check below guards
        // only the sheet.
        getViewState().updateContacts(settings);
        if (!preferences.isReplaceAppWasShown() && settings != null && settings.getReplaceApp() != null) {
            // The flag is saved before the sheet is shown, so the sheet appears at most once
            // across all later settings emissions and attaches.
            preferences.setReplaceAppWasShown(true);
            getViewState().showReplaceAppBottomSheet(settings.getReplaceApp());
        }
    }

    private void loadLoyalInfo() {
        // Uses the cached loyalty info. The result is only stored for openLoyalCard and is not
        // shown.
        loyalRepo.getLoyalInfoCached()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<LoyalInfoModel>(view)
                        .onSuccess(this::storeLoyalInfo));
    }

    private void storeLoyalInfo(LoyalInfoModel info) {
        loyalInfo = info;
    }

    private void showFavoriteCount(Integer count) {
        getViewState().setCountFavorite(count);
    }

    private static boolean ignoreCounterError(Throwable e) {
        return true;
    }

    private static boolean ignoreRefreshCounterError(Throwable e) {
        return true;
    }

    private void showCounter(Integer count) {
        getViewState().setCountNotification(count);
    }

    private void loadNotificationCount() {
        notificationRepo.loadNotifications()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<NotificationModel>(view)
                        .onSuccess(this::showNotificationCount)
                        .onError(MainPresenter::ignoreNotificationCountError));
    }

    private void showNotificationCount(NotificationModel notifications) {
        // A null model is ignored. Otherwise its countAll is shown as the badge and then passed to
        // markNotificationRead.
        if (notifications != null) {
            getViewState().setCountNotification(notifications.getCountAll());
            loadNotifications(notifications.getCountAll());
        }
    }

    private static boolean ignoreNotificationCountError(Throwable e) {
        return true;
    }

    private void loadNotifications(int count) {
        notificationRepo.markNotificationRead(count)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onSuccess(MainPresenter::onNotificationMarked)
                        .onError(MainPresenter::ignoreNotificationsError));
    }

    private static void onNotificationMarked(Boolean success) {
    }

    private static boolean ignoreNotificationsError(Throwable e) {
        return true;
    }

    private void loadBasketInfo() {
        // onRetry re-subscribes this method. The disposable goes into viewDisposables, so detach
        // ends the stream.
        profileRepo.observeSavedFlag()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(view)
                        .onRetry(this::loadBasketInfo)
                        .onSubscribe(viewDisposables::add)
                        .onSuccess(this::onAuthChanged)
                        .onError(MainPresenter::propagateError));
    }

    private static boolean propagateError(Throwable e) {
        return false;
    }

    private void onAuthChanged(Boolean authorized) {
        // The value is stored as given, even when false. Only true loads the notification count
        // and the loyalty info; false leaves loyalInfo unchanged.
        isAuthorized = authorized;
        if (authorized != null && authorized) {
            loadNotificationCount();
            loadLoyalInfo();
        }
    }

    private void onCouponLoaded(CouponInfo coupon) {
        // The sticky event is posted only when some subscriber is registered for CouponEvent, but
        // the view is always updated.
        if (eventBus.hasSubscriberForEvent(CouponEvent.class)) {
            eventBus.postSticky(new CouponEvent(coupon));
        }
        getViewState().updateCouponInfo(coupon);
        // Polling stops for a null coupon, an empty code or an inactive coupon. For an active
        // coupon with a code, only the finished request is released, and the timer ticks again in
        // an hour.
        if (coupon == null || TextUtils.isEmpty(coupon.getCode()) || !coupon.isActive()) {
            disposeIntervalSubscription();
        } else {
            disposeCouponSubscription();
        }
    }

    private boolean onCouponError(Throwable e) {
        // Only a DataException clears the coupon and stops polling. Any other error leaves the
        // timer running, so the next hourly tick tries again.
        if (e instanceof DataException) {
            if (eventBus.hasSubscriberForEvent(CouponEvent.class)) {
                eventBus.postSticky(new CouponEvent());
            }
            getViewState().updateCouponInfo(null);
            disposeIntervalSubscription();
        }
        return true;
    }

    private void onIntervalTick(Long aLong) throws Exception {
        // Cancels any earlier request still in flight, so at most one coupon request runs at a
        // time.
        disposeCouponSubscription();
        profileRepo.getCoupon()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<CouponInfo>(view)
                        .onSubscribe(this::setCouponSubscription)
                        .onSuccess(this::onCouponLoaded)
                        .onError(this::onCouponError));
    }

    private void setCouponSubscription(io.reactivex.disposables.Disposable d) {
        couponSubscription = d;
    }

    private void disposeCouponSubscription() {
        if (couponSubscription != null) {
            couponSubscription.dispose();
            // Set to null after disposing, so repeated calls do nothing.
            couponSubscription = null;
        }
    }

    private void disposeIntervalSubscription() {
        if (intervalSubscription != null) {
            intervalSubscription.dispose();
            // Set to null, so disposing again after onCouponLoaded or onCouponError has already
            // stopped the timer does nothing.
            intervalSubscription = null;
        }
    }

    private void showBasketTotal(DataForTotalInfoBasket totalInfoBasket) {
        // Either a missing view state or a null total skips the update.
        if (getViewState() != null && totalInfoBasket != null) {
            getViewState().updateBasketCount(totalInfoBasket.getTotalCountProduct());
        }
    }

    private void onBasketUpdated(Boolean b) {
        // Receives values from the favorites stream. True reloads the favorites count; false is
        // ignored.
        if (b) {
            loadCounter();
        }
    }
}

/*
 * Drives the home screen. Each attach loads home content, cart status, icon banners and a loyalty
 * sync, and delivers the results to the view on the main thread. The first attach also subscribes
 * to the dialog-action and notification streams, fetches the bottom advert and logs a screen-open
 * event. Loads are chained: rendering home content requests delivery availability, and a true cart
 * status starts the pharmacy history load. Navigation methods hide the price-information block,
 * then open a screen through the router. Detach disposes the streams and cancels the pending
 * loyalty retry, and a later attach subscribes them again.
 */
package app.adapter;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.HomeContentLoader;
import app.basket.NotificationRepository;
import app.basket.ProductDetailsInteractor;
import app.basket.SubscriptionLoader;

import android.os.Handler;
import android.util.Pair;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.analytics.ScreenName;

import app.catalog.CatalogScreenSettings;
import app.catalog2.ProductCatalog;
import app.di.factory2.AdvertRepository;
import app.dto.AdResponse;
import app.home.HomePresenter;
import app.home.HomeView;
import app.navigation.Router;
import app.product.model.ProductMediaItem;
import app.purchasehistory.PurchaseHistoryEntity;
import app.search.SearchParams;
import app.sign.Sign;
import app.viewed.ViewedProductsTracker;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.notification.NotificationModel;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.offer.BasketOffer;
import com.renrevia.sklad.data.entity.offer.MainOffer;
import com.renrevia.sklad.data.entity.offer.ProductOffer;
import com.renrevia.sklad.data.entity.offer.SearchOffer;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;

import screens.ScreenSource;

import java.util.ArrayList;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Home screen presenter. The router arrives through setRouter, not the constructor, so
 * router calls assume it was set first. The presenter also owns the ExoPlayer used for the bottom
 * video advert.
 */
public class MainPresenter extends HomePresenter {
    /**
     * Supplies the delivery-availability pair for the price-information block and the completable
     * run by markBlockPriceInformationClosed.
     */
    private final ProductDetailsInteractor sessionStore;
    /**
     * Source of home content, cart status, icon banners, pharmacy history and the region name
     * shown as the current city.
     */
    private final HomeContentLoader offersRepository;
    /**
     * Used only to schedule a debounced sync on every attach.
     */
    private final FavoritesManager startupTracker;
    /**
     * Its syncLoyal completable is retried after 10 seconds on failure while the view stays
     * attached.
     */
    private final SubscriptionLoader advertisementRepository;
    /**
     * Its resultStream feeds onDialogAction.
     */
    private final BasketSyncManager searchRepository;
    private final NotificationRepository notificationRepository;
    /**
     * Besides navigation, the current value is passed into every ErrorHandlerCallback and
     * RetryHandler when a request subscribes.
     */
    private Router router;
    /**
     * Fetches the bottom advert for the main placement and receives adverts reported as shown.
     */
    private final AdvertRepository pushService;
    /**
     * Holds the dialog-action subscription. detachView disposes it, and attachView subscribes
     * again only when it is already disposed.
     */
    private Disposable eventDisposable;
    private Disposable notificationDisposable;

    /**
     * Posted by scheduleHide after loadAdvertisements fails, so that the sync runs again.
     * detachView removes it so that no retry fires while the view is detached.
     */
    private final Runnable hideRunnable = () -> loadAdvertisements();
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the presenter, and the delayed retry runs there.
     */
    private final Handler handler = new Handler();
    /**
     * True between attachView and detachView. onBannerError schedules a retry only while it is
     * set.
     */
    private boolean viewAttached;
    /**
     * Written by setCity and sent as the QUERY parameter of the category and search-success
     * analytics events.
     */
    private String query;

    /**
     * Owned list filled by setSearches. getSearches returns this same object, so holders of it see
     * later replacements.
     */
    private final List<Search> searchHistory = new ArrayList<>();
    /**
     * renderMainContent replaces this with the list from getCreatives, which is the same object
     * passed to view().setCreatives. removeCreative later removes entries from it.
     */
    private List<CreativeQuery> offers = new ArrayList<>();
    /**
     * Set on the first ready state of a player and never reset in this class, so
     * showBottomVideoAdvert runs at most once per presenter.
     */
    Boolean playerReady = false;

    /**
     * Built by startVideo and cleared by releasePlayer. While it is null, pause and resume do
     * nothing and isVideoNotPlaying reports true.
     */
    private ExoPlayer player;

    public MainPresenter(ProductDetailsInteractor sessionStore,
                         HomeContentLoader offersRepository,
                         FavoritesManager startupTracker,
                         SubscriptionLoader advertisementRepository,
                         BasketSyncManager searchRepository,
                         NotificationRepository notificationRepository,
                         AdvertRepository pushService) {
        this.sessionStore = sessionStore;
        this.offersRepository = offersRepository;
        this.startupTracker = startupTracker;
        this.advertisementRepository = advertisementRepository;
        this.searchRepository = searchRepository;
        this.notificationRepository = notificationRepository;
        this.pushService = pushService;
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    public void setSearches(List<Search> searches) {
        // Clearing and then adding all elements replaces the contents but keeps the list object
        // that getSearches hands out.
        this.searchHistory.clear();
        this.searchHistory.addAll(searches);
    }

    @Override
    public void setCity(String city) {
        this.query = city;
    }

    @Override
    public List<Search> getSearches() {
        return this.searchHistory;
    }

    @Override
    public String getCity() {
        return this.query;
    }

    @Override
    public Boolean isVideoNotPlaying() {
        // True when no player exists or the player is not playing.
        return player == null || !player.isPlaying();
    }


    /**
     * Requests the cart status. A true result goes to onAutoRefresh, which starts the pharmacy
     * load, and the retry action reruns this method.
     */
    private void loadOffers() {
        offersRepository.checkCartStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(router)
                        .onRetry(this::loadOffers)
                        .onSuccess(this::onAutoRefresh));
    }

    @Override
    public void loadUnfinishedOrders() {
        // Repeats the three content requests made in attachView, without the startup sync or the
        // loyalty sync.
        loadBasketOffers();
        loadOffers();
        loadSearchHistory();
    }

    @Override
    public void goBack() {
        router.goBack();
    }

    @Override
    public void onAdvertShown(AdResponse advert) {
        pushService.showAdvert(advert);
    }

    /**
     * Success is ignored. On error, onBannerError reposts this same call after 10 seconds while
     * attached, so failures repeat until a sync succeeds or the view detaches.
     */
    private void loadAdvertisements() {
        advertisementRepository.syncLoyal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(router)
                        .onComplete(() -> doNothing())
                        .onError(this::onBannerError));
    }
    /**
     * Empty completion callback for loadAdvertisements.
     */
    private static void doNothing() {

    }

    @Override
    public void openAdvertAction(AdResponse video) {
        // Only the search and product action types lead anywhere, and any other type is ignored.
        switch (video.getActionType()) {
            case "search":
                SearchOffer offer = new SearchOffer();
                offer.setSearchValue(video.getActionValue());
                onOfferClicked(offer);
                break;
            case "product":
                // A non-numeric value leaves productId null and the click is dropped. For example,
                // "42" opens product 42, while "abc" does nothing.
                Long productId = null;
                try {
                    productId = Long.parseLong(video.getActionValue());
                } catch (NumberFormatException e) {}

                if (productId != null) {
                    ProductOffer productOffer = new ProductOffer();
                    productOffer.setProductId(productId);
                    onOfferClicked(productOffer);
                }
                break;
        }
    }

    @Override
    public void releasePlayer() {
        // Stops and releases the player, then nulls the field, so pause and resume become no-ops
        // until startVideo builds a new player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void markBlockPriceInformationClosed() {
        // All three observer callbacks are empty, so the completable's success and failure look
        // the same to the screen.
        sessionStore.getNotifications()
                .observeOn(AndroidSchedulers.mainThread())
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

    private void disposeSubscriptions() {
        // Disposing stops badge and dialog updates while detached. attachView checks isDisposed to
        // decide whether to subscribe again.
        eventDisposable.dispose();
        notificationDisposable.dispose();
    }

    @Override
    public void openLandlord() {
        // Each navigation method first hides the price-information block, then asks the router to
        // open the next screen.
        view().showBlockPriceInformation(false);
        router.openScreen("screen_landlord_from_main");
    }

    @Override
    public void pauseVideoAdvert() {
        pausePlayer();
    }

    @Override
    public void resumeVideoAdvert() {
        // Resuming rewinds an ended video to its default position, and otherwise plays from the
        // current position.
        togglePlayback();
    }

    @Override
    public void openSpecialOffers() {
        view().showBlockPriceInformation(false);
        router.openScreenWithData("screen_catalog", new CatalogScreenSettings(GroupProduct.SPECIAL_OFFERS));
    }

    @Override
    public void openLastBuyProducts() {
        view().showBlockPriceInformation(false);
        router.openScreenWithData("screen_catalog", new CatalogScreenSettings(GroupProduct.LAST_BUY));
    }

    @Override
    public void onOfferClicked(BaseOffer productId) {
        // Null offers are ignored. Main and basket offers switch tabs in the view, and any other
        // type goes to the router only if one has been set.
        if (productId != null) {
            if (productId instanceof MainOffer) {
                view().goToMain();
            } else if (productId instanceof BasketOffer) {
                view().goToBasket();
            } else {
                if (router != null) {
                    router.openOffer(productId);
                }
            }
        }
    }

    @Override
    protected void onFirstViewAttach() {
        // These run once per presenter: they create the two disposables that detachView later
        // disposes, and the bottom advert is fetched only here, not on every attach.
        super.onFirstViewAttach();
        subscribeActions();
        subscribeNotifications();
        loadBottomAdvert();

        AnalyticsEvent event = AnalyticsEvent.SCREEN_OPEN;
        // Logs a screen-open event with the main screen name as its NAME parameter.
        event.addParam(EventParam.NAME.getParamName(), ScreenName.MAIN.getScreenName());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void onProductViewed(ProductInfo product) {
        view().showBlockPriceInformation(false);
        // Opens the product screen with the product id, then adds the product to the
        // viewed-products tracker.
        router.openScreenWithData("screen_product", product.getId());

        ViewedProductsTracker.Companion.getInstance().addViewedProduct(product);
    }

    @Override
    public void openSameCategory(ProductInfo productInfo) {
        view().showBlockPriceInformation(false);
        // Opens the catalog by the product's id and logs the stored query together with the
        // product name.
        router.openScreenWithData("screen_catalog", new CatalogScreenSettings(productInfo.getId()));

        AnalyticsEvent event = AnalyticsEvent.MAIN_SEARCH_CATEGORY;
        event.addParam(EventParam.QUERY.getParamName(), query);
        event.addParam(EventParam.NAME.getParamName(), productInfo.getName());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void onSearchProductSelected(ProductInfo productInfo) {
        // Navigates and records the view through onProductViewed, then logs the search success
        // with the stored query and the product id.
        onProductViewed(productInfo);

        AnalyticsEvent event = AnalyticsEvent.MAIN_SEARCH_SUCCESS;
        event.addParam(EventParam.QUERY.getParamName(), query);
        event.addParam(EventParam.PRODUCT.getParamName(), productInfo.getId());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void onOrderClicked(OrderInfo purchase) {
        view().showBlockPriceInformation(false);
        router.openScreenWithData("screen_purchase_info", purchase);
    }

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        viewAttached = true;
        // Only streams that an earlier detachView disposed are subscribed again. On the first
        // attach they are either null or still live, so nothing happens here.
        if (eventDisposable != null && eventDisposable.isDisposed()) {
            subscribeActions();
        }
        if (notificationDisposable != null && notificationDisposable.isDisposed()) {
            subscribeNotifications();
        }
        // Every attach reloads home content, cart status and icon banners, schedules the startup
        // sync and starts the loyalty sync, then shows the region name as the current city.
        loadBasketOffers();
        loadOffers();
        loadSearchHistory();
        logStartup();
        loadAdvertisements();
        view().setCurrentCity(offersRepository.getRegionName());
    }

    private boolean onBannerError(Throwable e) {
        // A retry is scheduled only while attached, and false is always returned to RetryHandler.
        if (viewAttached) {
            scheduleHide();
        }
        return false;
    }

    private void scheduleHide() {
        // Reposts hideRunnable with a 10000 ms delay on each failure.
        handler.postDelayed(hideRunnable,10000);
    }

    private void logStartup() {
        startupTracker.scheduleDebouncedSync();
    }

    @Override
    public void detachView(HomeView view) {
        super.detachView(view);
        viewAttached = false;
        // The pending retry is removed before disposing, so loadAdvertisements does not run while
        // no view is attached.
        handler.removeCallbacks(hideRunnable);
        disposeSubscriptions();
    }

    @Override
    public void removeCreative(CreativeQuery offer) {
        // A creative that is absent leaves the view untouched. A present one is removed and the
        // shortened list is sent to setCreatives again.
        if (offers.contains(offer)) {
            offers.remove(offer);
            view().setCreatives(offers);
        }
    }

    @Override
    public void onPropertiesChanged(PropertiesInfo properties) {
        view().showBlockPriceInformation(false);
        // A filter attribute type takes priority, and the category is used only when that type is
        // null.
        if (properties.getFilterAttributeType() != null) {
            router.openScreenWithData("screen_catalog", new CatalogScreenSettings(properties.getFilterAttributeType()));
        } else {
            router.openScreenWithData("screen_catalog", new CatalogScreenSettings(properties.getCategory()));
        }
    }

    @Override
    public void openNotifications() {
        view().showBlockPriceInformation(false);
        router.openScreenWithData("screen_notification", true);

        // Logs the notification screen opening with the main screen as its SOURCE parameter.
        AnalyticsEvent event = AnalyticsEvent.SCREEN_OPEN_NOTIFICATION;
        event.addParam(EventParam.SOURCE.getParamName(), ScreenName.MAIN.getScreenName());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void openScanner() {
        view().showBlockPriceInformation(false);
        // The listener is registered under key 45 before the scanner opens, so that the scan
        // result comes back to onScanResult.
        router.addListener(45, this::onScanResult);
        router.openScreen("screen_scan_product");
    }

    private void onScanResult(Object data) {
        // Key 45 is unregistered on any result. Only a String opens search with that text as a
        // query, and other data is dropped.
        router.removeListener(45);
        if (data instanceof String) {
            router.openScreenWithData("screen_search", SearchParams.forQuery((String) data));
        }
    }

    private void showHistory(List<BaseOffer> icons) {
        view().showIcons(icons);
    }

    private void showRecommendations(PurchaseHistoryEntity purchaseHistory) {
        // Shows the purchases from the pharmacy history result as unfinished orders.
        view().showUnfinishedOrders(purchaseHistory.getPurchases());
    }

    @Override
    public void onSearchSubmitted(String city) {
        view().showBlockPriceInformation(false);
        // The submitted text becomes a name search, while a scanner result becomes a query search.
        router.openScreenWithData("screen_search", SearchParams.forName(city));
    }

    @Override
    public void openCityPicker() {
        view().showBlockPriceInformation(false);
        router.openScreenWithData("city_picker", ScreenSource.MAIN);
    }

    @Override
    public void openVacancy() {
        view().showBlockPriceInformation(false);
        router.openScreen("screen_vacancy_from_main");
    }

    private void loadRecommendations() {
        // Started only from onAutoRefresh, when the cart status comes back true.
        offersRepository.loadPharmacies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<PurchaseHistoryEntity>(router)
                        .onSuccess(this::showRecommendations));
    }

    private void loadUserPoints() {
        // Requested after each render of home content. The pair is handed to handleDelayedBanner,
        // and errors return false to RetryHandler.
        sessionStore.getDeliveryAvailability()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<Pair<Long, Boolean>>(router)
                        .onSuccess(this::handleDelayedBanner)
                        .onError(MainPresenter::shouldNotRetry));
    }

    private void handleDelayedBanner(Pair<Long, Boolean> pair) {
        Long first = pair.first;
        Boolean second = pair.second;
        // The block changes only when first is a multiple of 3, and it is then shown exactly when
        // second is false. For example, (6, false) shows it, (6, true) hides it and (4, false)
        // leaves it unchanged.
        if (first % 3L == 0L) {
            view().showBlockPriceInformation(!second);
        }
    }

    private static boolean shouldNotRetry(Throwable throwable) {
        return false;
    }

    private void loadSearchHistory() {
        // Icon banners go to showHistory. No retry action is set here, unlike loadOffers and
        // loadBasketOffers.
        offersRepository.loadIconBanners()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<List<BaseOffer>>(router)
                        .onSuccess(this::showHistory));
    }

    /**
     * Runs on subscribe: hides the price block and shows the loading state. The Disposable
     * argument only matches the doOnSubscribe signature.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view().showBlockPriceInformation(false);
        view().showLoading(true);
    }

    private void hideLoading() throws Exception {
        // Runs from doFinally, so the loading and refresh indicators clear after success, error or
        // disposal.
        view().showLoading(false);
        view().showRefreshProgress(false);
    }

    private void loadBasketOffers() {
        // doOnSubscribe and doFinally bracket the request with the loading state. A retry reruns
        // the whole method, so loading shows again.
        offersRepository.getHomeContent()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new ErrorHandlerCallback<ProductCatalog>(router)
                        .onRetry(this::loadBasketOffers)
                        .onSuccess(this::renderMainContent));
    }

    private void renderMainContent(ProductCatalog mainContent) {
        offers = mainContent.getCreatives();
        view().showOffers(mainContent.getPrimaryOffers());
        view().showBrands(mainContent.getSecondaryOffers());
        view().showLastBuyProducts(mainContent.getRelatedProducts());
        view().showYouWatchedProducts(mainContent.getRecommendedProducts());
        view().showSpecialOffers(mainContent.getViewedProducts());
        view().showAprilOffers(mainContent.getFeaturedProducts());
        view().showOffersBottom(mainContent.getBonusOffers());
        view().setCreatives(mainContent.getCreatives());
        view().showContentScreen();

        // Delivery availability is requested only after the content screen is shown, so the
        // price-block decision always follows rendering.
        loadUserPoints();
    }

    private void onAutoRefresh(Boolean didRefresh) {
        // Null or false skips the pharmacy load.
        if (didRefresh != null && didRefresh) {
            loadRecommendations();
        }
    }

    private void showNotificationBadge(NotificationModel model) throws Exception {
        // A null model or a zero count hides the icon, and any positive count shows it.
        boolean show = model != null && model.getCountAll() > 0;
        view().updateNotificationsIcon(show);
    }

    private void onDialogAction(Sign sign) throws Exception {
        // Only NEGATIVE shows the excluded-products message, and other signs are ignored.
        switch (sign) {
            case NEGATIVE:
                view().showInaccessibleProductsExcluded();
                break;
        }
    }

    private void subscribeNotifications() {
        // Badge updates arrive on the main thread. The disposable is kept so that detachView can
        // stop them.
        notificationDisposable = notificationRepository.notificationObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNotificationBadge);
    }

    private void subscribeActions() {
        eventDisposable = searchRepository.resultStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDialogAction);
    }


    private void loadBottomAdvert() {
        // Requests the advert for the main placement. skipAdvertError returns true to
        // ErrorHandlerCallback for every error.
        pushService.getAdvert("main")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Optional<AdResponse>>(router)
                        .onSuccess(this::handleMediaOffer)
                        .onError(MainPresenter::skipAdvertError));
    }

    private static boolean skipAdvertError(Throwable throwable) {
        return true;
    }

    private void handleMediaOffer(Optional<AdResponse> media) {
        // An empty Optional means there is no advert, so nothing is shown.
        if (media.getValue() == null) return;
        AdResponse data = media.getValue();

        // Only the first media entry decides the format: a video goes through the player, while a
        // gif or an image goes straight to the view.
        ProductMediaItem mediaItem = ProductMediaItem.Companion.toMediaItems(data.getMedia()).get(0);
        if (mediaItem.isVideo()) {
            startVideo(data, mediaItem);
        } else if (mediaItem.isGif()) {
            view().showBottomGifAdvert(data);
        } else {
            view().showBottomImageAdvert(data);
        }
    }


    private void startVideo(AdResponse data, ProductMediaItem mediaItem) {
        // Each call builds a new player on the application context and prepares it. The view
        // receives the player only after the listener sees it ready.
        player = new ExoPlayer.Builder(AprilApp.appContext).build();

        MediaItem videoItem = MediaItem.fromUri(mediaItem.getUrl());
        player.setMediaItem(videoItem);
        player.prepare();

        player.addListener(new Player.Listener() {
            @Override
            public void onEvents(Player playerRef, Player.Events events) {
                // Проверяем готовность плеера
                if (playerRef.getPlaybackState() == Player.STATE_READY && !playerReady) {
                    // Set before calling the view, so later ready events do not show the advert
                    // again.
                    playerReady = true;

                    view().showBottomVideoAdvert(data, player);
                }
            }
        });
    }

    private void pausePlayer() {
        // An ended player is left alone, and pause applies in any other playback state.
        if (player != null && player.getPlaybackState() != Player.STATE_ENDED) {
            player.pause();
        }
    }

    private void togglePlayback() {
        if (player == null) return;
        int state = player.getPlaybackState();
        // An ended player is moved back to its default position instead of being played.
        // Otherwise, play resumes it.
        if (state == Player.STATE_ENDED) {
            player.seekToDefaultPosition();
        } else {
            player.play();
        }
    }
}

/*
 * Drives a discount screen. On the first view attach it loads home offer content into the view,
 * asks the basket manager for a debounced sync and logs a screen-open analytics event. Every
 * attach also starts a loyalty sync, and a failed sync re-runs itself every 10 seconds through a
 * Handler until the view detaches. Navigation requests go to the Router given by setRouter, except
 * main and basket offers, which go to the view state. Load and sync results are delivered on the
 * Android main thread.
 */
package discount;

import app.basket.FavoritesManager;
import app.basket.HomeScreenLoader;
import app.basket.SubscriptionLoader;

import android.os.Handler;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.offer.BasketOffer;
import com.renrevia.sklad.data.entity.offer.MainOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.navigation.Router;

import app.catalog.CatalogScreenSettings;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.analytics.ScreenName;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import content.ContentRouter;
import content.ContentView;

import app.model.PartnerAction;

public class DiscountPresenter extends ContentRouter {

    private final HomeScreenLoader offerRepository;
    private final FavoritesManager basketManager;
    private final SubscriptionLoader discountRepository;
    /**
     * One shared instance, so detachView can remove exactly the callback that scheduleRetry
     * posted; a fresh lambda could not be matched for removal.
     */
    private final Runnable refreshRunnable = () -> requestDiscounts();
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * delayed retries run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Stays null until setRouter runs. openProduct, openOffer and goBack check for null; the other
     * navigation methods use it directly.
     */
    private Router view;
    /**
     * True between attachView and detachView; onError reads it so that a failure arriving after
     * detach schedules no retry.
     */
    private boolean attached;

    public DiscountPresenter(HomeScreenLoader offerRepository,
                             FavoritesManager basketManager,
                             SubscriptionLoader discountRepository) {
        this.offerRepository = offerRepository;
        this.basketManager = basketManager;
        this.discountRepository = discountRepository;
    }

    /**
     * With no view state this does nothing. The loading indicator turns on at subscription and off
     * in doFinally, which runs on success, error or disposal. The error callback receives the
     * router held at this moment, which is null before setRouter, and its retry action calls this
     * method again to start a new subscription.
     */
    private void loadDiscounts() {
        if (getViewState() == null) return;
        offerRepository.getHomeContent()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doFinally(this::onLoadFinish)
                .subscribe(new ErrorHandlerCallback<OfferContent>(view)
                        .withRetry(this::loadDiscounts)
                        .onSuccess(this::onDataLoaded)
                );
    }

    /**
     * Non-null content with isLoaded() false goes to showContent; null content, or content with
     * isLoaded() true, shows the empty state.
     */
    private void onDataLoaded(OfferContent content) {
        if (content != null && !content.isLoaded())
            getViewState().showContent(content);
        else
            getViewState().showEmptyState();
    }

    /**
     * An empty result is ignored. An error goes to onError, which may post this method again, so
     * repeated failures while attached give one new request 10 seconds after each failure.
     */
    private void requestDiscounts() {
        discountRepository.syncLoyal()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(this.view)
                        .onEmpty(DiscountPresenter::doNothing)
                        .onError(this::onError)
                );
    }

    @Override
    public void attachView(ContentView contentView) {
        super.attachView(contentView);
        // Runs on every attach, unlike onFirstViewAttach, so the loyalty sync restarts each time a
        // view returns.
        attached = true;
        requestDiscounts();
    }

    @Override
    public void detachView(ContentView contentView) {
        super.detachView(contentView);
        attached = false;
        // Dropping the pending retry, together with attached being false, ends the 10-second loop
        // until the next attach.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onFirstViewAttach() {
        // Moxy calls this once, for the first attached view, so the content load, basket sync and
        // analytics event are not repeated on reattach.
        super.onFirstViewAttach();
        loadDiscounts();
        refreshBasket();
        AnalyticsEvent screenOpen = AnalyticsEvent.SCREEN_OPEN;
        screenOpen.addParam(EventParam.NAME.getParamName(), ScreenName.DISCOUNT.getScreenName());
        AnalyticsTracker.Companion.getInstance().track(screenOpen);
    }

    @Override
    public void openProduct(ProductInfo productInfo) {
        if (view != null && productInfo != null)
            view.openScreenWithData("screen_product", productInfo.getId());
    }

    @Override
    public void openGroupProduct(GroupProduct product) {
        // These two groups open the discount category screen with the group itself; any other
        // group opens the catalog configured from it.
        if (product == GroupProduct.ALL_OFFERS || product == GroupProduct.PRODUCT_OF_MONTH) {
            view.openScreenWithData("screen_category_discount", product);
        } else
            view.openScreenWithData("screen_catalog", new CatalogScreenSettings(product));
    }

    @Override
    public void openOffer(BaseOffer offer) {
        // A null offer is ignored. Main and basket offers switch screens through getViewState(), and any
        // other offer needs the router.
        if (offer != null) {
            if (offer instanceof MainOffer)
                getViewState().goToMain();
            else if (offer instanceof BasketOffer)
                getViewState().goToBasket();
            else if (view != null) {
                view.openOffer(offer);
            }
        }
    }

    @Override
    public void goBack() {
        if (view != null) {
            view.goBack();
        }
    }

    private void onLoadStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void onLoadFinish() throws Exception {
        getViewState().showLoading(false);
    }

    private static void doNothing() {
    }

    private boolean onError(Throwable throwable) {
        if (attached)
            scheduleRetry();
        // Returns false whether or not a retry was scheduled.
        return false;
    }

    // Repeat the discount request after 10 seconds
    private void scheduleRetry() {
        // postDelayed adds another message each time and does not replace an earlier pending post
        // of the same runnable.
        handler.postDelayed(refreshRunnable, 10000);
    }

    private void refreshBasket() {
        basketManager.scheduleDebouncedSync();
    }

    @Override
    public void openSameCategory(ProductInfo product) {
        // Builds the catalog settings from the product id only, whereas openGroupProduct passes
        // the group itself.
        view.openScreenWithData("screen_catalog", new CatalogScreenSettings(product.getId()));
    }

    @Override
    public void openPartnerAction(PartnerAction partnerAction) {
        view.openScreenWithData("screen_partner_action", partnerAction.getId());
    }

    @Override
    public void setRouter(Router view) {
        // Affects later navigation and error handlers created afterwards; handlers already
        // subscribed keep the router reference they were given.
        this.view = view;
    }

}

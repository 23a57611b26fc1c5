/*
 * Loads the user's favorite products and runs a loyalty sync for a CatalogView, starting both 300
 * ms after a view attaches and cancelling pending work when it detaches. A successful favorites
 * load shows the list and ads, then subscribes to the repository's favorite flag; a true flag
 * clears the flag and opens the catalog screen. Failures of syncLoyal are retried every 10 seconds
 * while a view is attached. All navigation and every error handler use the Router stored by
 * setRouter, so setRouter has to be called before attachView. The list/grid choice lives only in
 * this presenter and starts as grid.
 */
package favorites;

import android.os.Handler;

import app.basket.FavoritesManager;
import app.basket.SubscriptionLoader;

import app.catalog.CatalogPresenter;
import app.catalog.CatalogView;

import app.navigation.Router;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import app.catalog.CatalogScreenSettings;

import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

/**
 * Reuses the catalog presenter contract: toggleStyle toggles the style, goBack goes back and
 * openSameCategory opens the catalog screen.
 */
public class FavoritesPresenter extends CatalogPresenter {
    private final FavoritesManager favoritesRepository;
    private final SubscriptionLoader catalogRepository;

    /**
     * new Handler() binds to the Looper of the thread that constructs it, so the presenter must be
     * created on a thread that has one, and the posted loads run on that thread.
     */
    private final Handler initHandler = new Handler();
    private Runnable initRunnable;

    private final Handler retryHandler = new Handler();
    /**
     * Kept as one fixed instance so that removeCallbacks in detachView matches the runnable that
     * scheduleRetry posted.
     */
    private final Runnable reloadRunnable = this::loadRecommendations;

    /**
     * Set only by setRouter. It is used for navigation and handed to every error handler.
     */
    private Router analytics;

    private boolean attached = false;

    private boolean listStyle = false;
    /**
     * Stays true until the first non-null favorites result, so only the first load shows the
     * progress bar; later loads still hide it in doFinally.
     */
    private boolean isInitialLoad = true;

    public FavoritesPresenter(FavoritesManager favoritesRepository, SubscriptionLoader catalogRepository) {
        this.favoritesRepository = favoritesRepository;
        this.catalogRepository = catalogRepository;
    }

    @Override
    public void attachView(CatalogView activity) {
        super.attachView(activity);
        attached = true;
        // A fresh runnable on each attach. The field lets detachView cancel this one if the view
        // leaves within the 300 ms delay.
        initRunnable = this::loadAll;
        initHandler.postDelayed(initRunnable, 300);
    }

    @Override
    public void detachView(CatalogView activity) {
        super.detachView(activity);
        attached = false;
        retryHandler.removeCallbacks(reloadRunnable);
        initHandler.removeCallbacks(initRunnable);
    }

    private void watchFavoriteChanges() {
        // Called after every successful favorites load, so each such load adds one more
        // subscription to the flag.
        favoritesRepository.getFavoriteFlag()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(analytics)
                        .withSuccess(this::onRefreshRequested)
                        .withError(FavoritesPresenter::onFavoritesError));
    }

    private void loadAll() {
        loadFavorites();
        loadRecommendations();
    }

    private static boolean onFavoritesError(Throwable t) {
        return false;
    }

    private void loadFavorites() {
        // Loading is shown on subscribe and hidden when the stream ends either way. On failure,
        // loadFavorites itself is handed to the error callback as the retry action.
        favoritesRepository.loadFavoritesAndSync()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new ErrorHandlerCallback<List<ProductInfo>>(analytics)
                        .withRetry(this::loadFavorites)
                        .withSuccess(this::onFavoritesLoaded));
    }

    private void showLoading(io.reactivex.disposables.Disposable d) throws Exception {
        // Passes isInitialLoad, so once the first result has arrived this call sets loading to
        // false.
        getViewState().showLoading(isInitialLoad);
    }

    private void hideLoading() throws Exception {
        getViewState().showLoading(false);
    }

    private void onRefreshRequested(Boolean flag) {
        // A null or false flag does nothing.
        if (flag != null && flag) {
            clearNewMarks();
            analytics.openCatalogScreen();
        }
    }

    private void onFavoritesLoaded(List<ProductInfo> model) {
        // A null model only shows the empty state and leaves isInitialLoad true. An empty list
        // still shows ads and content, with the empty state turned on.
        if (model != null) {
            isInitialLoad = false;
            getViewState().showNothingFound(model.isEmpty());
            getViewState().showAds();
            getViewState().showContent(model);
            watchFavoriteChanges();
        } else {
            getViewState().showNothingFound(true);
        }
    }

    private void clearNewMarks() {
        favoritesRepository.setFlagAsync(false)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(analytics)
                        .withSuccess(FavoritesPresenter::onClearNewMarksDone)
                        .withError(FavoritesPresenter::ignoreError));
    }

    private static void onClearNewMarksDone(Boolean done) {
    }

    private static boolean ignoreError(Throwable t) {
        return false;
    }

    private void loadRecommendations() {
        catalogRepository.syncLoyal()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(analytics)
                        .withComplete(FavoritesPresenter::onRetryComplete)
                        .withError(this::onLoadRecommendationsError));
    }

    private static void onRetryComplete() {
    }

    private boolean onLoadRecommendationsError(Throwable t) {
        // Retries are scheduled only while a view is attached; detachView also removes a retry
        // that is already pending.
        if (attached) {
            scheduleRetry();
        }
        return false;
    }

    private void scheduleRetry() {
        // Example: a failure right after attach reloads 10000 ms later, and each further failure
        // while attached schedules the next reload.
        retryHandler.postDelayed(reloadRunnable, 10000);
    }


    /*
     * Override presenter logic
     */

    @Override
    public void toggleStyle() {
        // listStyle starts false, so the first toggle switches to list and calls
        // changeStyle(true).
        listStyle = !listStyle;
        getViewState().changeStyle(listStyle);
    }

    @Override
    public void openProduct(ProductInfo product) {
        // A null product is ignored; otherwise the product id is passed with the "screen_product"
        // screen name.
        if (product != null) {
            analytics.openScreenWithData("screen_product", product.getId());
        }
    }

    @Override
    public Boolean isListStyle() {
        return listStyle;
    }

    @Override
    public void goBack() {
        analytics.goBack();
    }

    @Override
    public void openSameCategory(ProductInfo product) {
        // The product id is wrapped as a Long in CatalogScreenSettings and passed with the
        // "screen_catalog" screen name.
        analytics.openScreenWithData("screen_catalog", new CatalogScreenSettings(Long.valueOf(product.getId())));
    }

    @Override
    public void setRouter(Router router) {
        this.analytics = router;
    }

}

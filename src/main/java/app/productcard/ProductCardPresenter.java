/*
 * Drives a product card screen. On each attach it loads the product by id, syncs the basket, loads
 * loyalty data and records the product as watched. A loaded product starts the promo-set load and
 * a pickup availability stream, and fills the view with product info, related and analog lists and
 * term prices; the short view skips the lists and term prices. One selected term index is shared
 * by term selection, add-to-cart, the pharmacy stock lookup and the availability tap. Taps become
 * router calls with a screen key and a payload, and onProductIdLoaded must run before attachView.
 */
package app.productcard;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.ProductDetailsInteractor;
import app.basket.SubscriptionLoader;

import app.basket2.PreferencesHelper;
import app.basket2.UserPrefs;

import app.dto.BasketSummary;
import app.dto.ItemState;
import app.dto.SectionInfo;

import app.mapper.ProductMapper;

import app.navigation.Router;

import app.product.model.ProductFullScreenMediaFragmentData;
import app.product.model.ProductMediaItem;

import app.util.StringUtils;

import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;

import io.reactivex.CompletableObserver;

import productview.ProductPresenter;
import productview.ProductView;

import app.catalog.CatalogScreenSettings;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import product.ProductDetails;

/**
 * Product card presenter. It loads the product, its term prices, the promo set and pickup
 * availability, and routes taps to other screens. view must be set through setRouter before
 * attachView runs, since the loads pass it to their callbacks.
 */
public class ProductCardPresenter extends ProductPresenter {

    private final ProductDetailsInteractor productRepository;
    private final FavoritesManager basketRepository;
    private final SubscriptionLoader promoRepository;
    private final BasketSyncManager ratingRepository;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the
     * presenter.
     */
    private final Handler handler;
    /**
     * A single Runnable instance, so a pending promo retry can be removed in detachView.
     */
    private final Runnable retryRunnable = this::loadPromo;

    /**
     * Replaced by each product load result; null until the first load, or when a result has no
     * product info.
     */
    private ProductFullInfo product;
    /**
     * First kit from the promo-set load, kept only when the section has kits; used by both
     * promo-set taps, and its basket limit caps mediaShown.
     */
    private BasketSummary productMedia;

    private long productId;
    private Router view;
    /**
     * Successful promo-set basket adds since the last attach; attachView resets it to 0.
     */
    private int mediaShown;
    /**
     * Set by setShortView; when true, onProductLoaded skips related and analog products and term
     * prices.
     */
    private boolean skipInit = false;
    private List<ProductTermPriceDto> priceTerms;
    /**
     * Index into priceTerms; starts at 0 and is changed by onTermSelected or reset when a reload
     * leaves it out of range.
     */
    private int selectedTermIndex;
    private UserPrefs authManager;
    /**
     * True between attachView and detachView; onPromoError schedules a retry only while it is
     * true.
     */
    private boolean attached;

    public ProductCardPresenter(ProductDetailsInteractor productRepository, FavoritesManager basketRepository, SubscriptionLoader promoRepository, BasketSyncManager ratingRepository, UserPrefs authManager) {
        handler = new Handler();
        this.productRepository = productRepository;
        this.basketRepository = basketRepository;
        this.promoRepository = promoRepository;
        this.ratingRepository = ratingRepository;
        this.authManager = authManager;
    }

    /**
     * On failure onPromoError posts this same method again after 10 seconds while attached, so the
     * load repeats until it succeeds or the view detaches.
     */
    private void loadPromo() {
        promoRepository.syncLoyal()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(view)
                        .onComplete(ProductCardPresenter::doNothing)
                        .onError(this::onPromoError));
    }

    /**
     * Each availability pair is delayed by 200 ms and then delivered on the main thread to
     * onAvailabilityChanged; errors go to handleLoadError.
     */
    private void subscribeAvailability() {
        productRepository.getPickupAvailability()
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<Pair<Long, Boolean>>(view)
                        .onSuccess(this::onAvailabilityChanged)
                        .onError(ProductCardPresenter::handleLoadError));
    }

    /**
     * The second argument is always 1. Progress is shown on subscribe and hidden in doFinally, so
     * it is cleared on success, error or disposal; the retry action runs this same method again.
     */
    private void loadProduct() {
        productRepository.getProductDetails(productId, 1)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doFinally(this::hideProgress)
                .subscribe(new ErrorHandlerCallback<ProductDetails>(view)
                        .withRetry(this::loadProduct)
                        .onSuccess(this::onProductLoaded));

    }

    /**
     * Reads product.getId(), so it is called only from onProductLoaded after product is set.
     * Errors go to handleSaveError, which returns true, while the other error handlers here return
     * false.
     */
    private void loadDetails() {
        productRepository.getProductReviews(product.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<SectionInfo>(view)
                        .onSuccess(this::onMediaLoaded)
                        .onError(ProductCardPresenter::handleSaveError));
    }

    private static boolean handleSaveError(Throwable e) {
        return true;
    }

    /**
     * The list is wrapped in a new ProductFullInfo that holds only the availabilities, since the
     * pharmacies screen receives that type.
     */
    private void showPharmacies(List<PharmacyInfo> v) {
        getViewState().showLoading(false);
        ProductFullInfo data = new ProductFullInfo();
        data.setAvailabilities(v);
        view.openScreenWithData("screen_pharmacies", data);
    }

    private static boolean handleLoadError(Throwable e) {
        return false;
    }

    private void onAvailabilityChanged(Pair<Long, Boolean> v) {
        Long period = v.first;
        Boolean hasPickup = v.second;

        // Example: periods 1, 3, 6 and 9 pass, while 2, 4 and 5 do not. On a passing period for an
        // available product, the price block is shown when there is no pickup and hidden when
        // there is.
        if ((period == 1 || period % 3 == 0) && product.isAvailable()) {
            getViewState().showBlockPriceInformation(!hasPickup);
        }
    }

    private void onProductLoaded(ProductDetails v) {
        product = v.getProductInfo();
        // Details without product info open a listener screen whose tap runs loadProduct again
        // through onRetryClick.
        if (product == null) {
            view.showListenerScreen(this::onRetryClick);
        } else {
            // The promo-set load and the availability stream start only here, once product is set,
            // since both use it.
            loadDetails();
            subscribeAvailability();
            getViewState().setProductInfo(product);
            if (!skipInit) {
                ((ProductView) getViewState()).showRelatedProducts(v.getReplacementProducts(), product.getReplacementsTitle());
                ((ProductView) getViewState()).showAnalogProducts(v.getRecommendedProducts());
            }
        }
        // Term prices are handled even when product is null. selectedTermIndex starts at 0 and is
        // reset to 0 only when it is out of range.
        if (v.getTermPrices() != null && !skipInit) {
            priceTerms = v.getTermPrices();
            // Example: with index 2 selected and a reload that returns two terms, the index falls
            // back to 0; with three or more terms it stays at 2.
            if (selectedTermIndex >= priceTerms.size()) {
                selectedTermIndex = 0;
            }
            ((ProductView) getViewState()).showTermPrices(v.getTermPrices());
            // The emptiness check keeps get from being called on an empty list.
            if (!priceTerms.isEmpty()) {
                getViewState().selectTermPrice(priceTerms.get(selectedTermIndex));
            }
        }
    }

    private void onMediaLoaded(SectionInfo v) {
        // productMedia is stored only when v.hasKitItems() is true. Until then onPromoSetBasketClick returns early.
        if (v.hasKitItems()) {
            productMedia = v.getFirstKit();
            getViewState().showPromoSet(v);
        }
    }

    private void showDescription(String v) {
        getViewState().showLoading(false);
        view.openScreenWithData("screen_product_desc", v);
    }

    /**
     * Example: with a basket limit of 2, the first successful add sets the button to ADDED, and
     * the second makes mediaShown 2 and disables it.
     */
    private void updateMediaState() {
        ++mediaShown;
        if (mediaShown == productMedia.getLimitBasket()) {
            getViewState().setPromoButtonState(ItemState.DISABLED);
        } else {
            getViewState().setPromoButtonState(ItemState.ADDED);
        }
    }

    private void onRetryClick(View v) {
        loadProduct();
    }

    private void scheduleRetry() {
        // Posts the shared retryRunnable after 10 * 1000 = 10000 ms, so detachView can remove
        // exactly this pending call.
        handler.postDelayed(retryRunnable, 10 * 1000);
    }

    private void scheduleBasketSync() {
        basketRepository.scheduleDebouncedSync();
    }

    private void loadPharmacies() {
        getViewState().showLoading(true);
        // One unit of the product is used. When terms are loaded, the selected term's min and max
        // dates are copied, so stock is looked up for that term. Errors hide the loading indicator
        // through onBasketError.
        ShortBasketProduct v = new ShortBasketProduct(product.getId(), 1);
        if (priceTerms != null && !priceTerms.isEmpty()) {
            ProductTermPriceDto term = priceTerms.get(selectedTermIndex);
            v.setDateOldMax(term.getDateOldMax());
            v.setDateOldMin(term.getDateOldMin());
        }
        productRepository.getPharmacyStockForBasket(v.asList())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<List<PharmacyInfo>>(view)
                        .onSuccess(this::showPharmacies)
                        .onError(this::onBasketError));
    }

    @Override
    public void onShareClick() {
        if (product != null && StringUtils.hasText(product.getLinkToShare())) {
            getViewState().shareProduct(product.getLinkToShare());
        }
    }

    @Override
    public void onTermSelected(int termHash) {
        if (priceTerms == null) return;
        int index = 0;
        for (ProductTermPriceDto term : priceTerms) {
            if (termHash == term.hashCode()) {
                selectedTermIndex = index;
                getViewState().selectTermPrice(term);
                break;
            }
            index++;
        }
    }

    // Called when the view is attached.
    @Override
    public void attachView(ProductView productView) {
        super.attachView(productView);
        // Because the count resets on every attach, the promo-set limit check starts over each
        // time the view returns.
        mediaShown = 0;
        attached = true;
        // The price block starts hidden on each attach; onAvailabilityChanged may show it later.
        getViewState().showBlockPriceInformation(false);
        loadProduct();
        scheduleBasketSync();
        loadPromo();
        // Uses productId, so onProductIdLoaded must have run before attach.
        PreferencesHelper.addWatchedProduct(productId);
    }

    // Called when the view is detached.
    @Override
    public void detachView(ProductView productView) {
        super.detachView(productView);
        attached = false;
        // Removes a pending promo retry. Together with attached set to false, onPromoError also
        // stops scheduling new retries from loads still in flight.
        handler.removeCallbacks(retryRunnable);
    }

    @Override
    public void onStart() {
        // When the compare-status completable finishes, the price block is hidden; errors and the
        // subscription handle are dropped.
        productRepository.getCompareStatus()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        getViewState().showBlockPriceInformation(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void onRatingsClick() {
        if (product != null) {
            view.openScreenWithData("screen_product_ratings", product);
        }
    }

    @Override
    public void onRefresh() {
        view.goBack();
    }

    @Override
    public void onMediaClick(List<ProductMediaItem> items, int index) {
        Bundle args = new Bundle();
        ProductFullScreenMediaFragmentData mediaData = new ProductFullScreenMediaFragmentData(items, index);
        // The media list and start index travel in one serializable object under this key.
        args.putSerializable("extra_product_media_data", mediaData);
        getViewState().startMediaFullScreen(args);
    }

    @Override
    public void onAddToCart() {
        // Uses the selected term for price and dates, so nothing happens until priceTerms is loaded.
        if (priceTerms == null || priceTerms.isEmpty()) return;
        ProductTermPriceDto term = priceTerms.get(selectedTermIndex);
        // Name, delivery and payment flags come from the loaded product, while dates and price
        // come from the selected term; the count is always 1.
        ProductInfo productInfo = new ProductInfo(product.getId());
        productInfo.setName(product.getName());
        productInfo.setAllowDelivery(product.isAllowDelivery());
        productInfo.setDateOldMin(term.getDateOldMin());
        productInfo.setDateOldMax(term.getDateOldMax());
        productInfo.setPrice(ProductMapper.toPrice(term.getPrice()));
        productInfo.setCount(1);
        productInfo.setAllowOnlinePayment(product.isAllowOnlinePayment());
        // With a session the item goes straight to the production method screen; otherwise it is
        // stored in authManager and the view goes to auth.
        if (authManager.hasSession()) {
            view.openScreenWithData("screen_select_production_method", productInfo);
        } else {
            authManager.setProductInfo(productInfo);
            getViewState().goToAuth();
        }
    }

    @Override
    public void onAvailabilityClick() {
        // Nothing is shown when the product is in no pharmacy and the first term is selected.
        if (product.getCountInPharmacies() == 0 && selectedTermIndex == 0) {
            return;
        }
        loadPharmacies();
    }

    @Override
    public void loadDescription() {
        if (product == null) return;
        // Loading is shown on subscribe and hidden by hideProgressOnError on failure or by
        // showDescription on success; the retry action runs this method again.
        productRepository.getDescription(product.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressStart)
                .subscribe(new ErrorHandlerCallback<String>(view)
                        .withRetry(this::loadDescription)
                        .onError(this::hideProgressOnError)
                        .onSuccess(this::showDescription));
    }

    private boolean hideProgressOnError(Throwable e) {
        getViewState().showLoading(false);
        return false;
    }

    private void showProgressStart(io.reactivex.disposables.Disposable progress) throws Exception {
        getViewState().showLoading(true);
    }

    @Override
    public void onPromoSetBasketClick() {
        if (productMedia == null) {
            return;
        }
        // The button stays in PROGRESS until the sync completes after an extra 400 ms delay, and
        // then updateMediaState picks ADDED or DISABLED.
        getViewState().setPromoButtonState(ItemState.PROGRESS);
        ratingRepository.syncOnAuthUpdate(productMedia)
                .delay(400, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<>(view)
                        .onComplete(this::updateMediaState)
                        .onError(ProductCardPresenter::ignoreError));
    }

    @Override
    public void onAllPromoSetsClick() {
        view.openScreenWithData("screen_all_promo_set", product.getId());
    }

    @Override
    public void onPromoSetAvailabilityClick() {
        getViewState().showLoading(true);
        // Looks up stock for every item of the stored kit; errors hide the loading indicator
        // through onRatingsError.
        productRepository.getPharmacyStockForBasket(productMedia.toShortBasketProducts())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<List<PharmacyInfo>>(view)
                        .onSuccess(this::showPharmacies)
                        .onError(this::onRatingsError));
    }

    private static boolean ignoreError(Throwable e) {
        return false;
    }

    private boolean onRatingsError(Throwable e) {
        getViewState().showLoading(false);
        return false;
    }

    @Override
    public void onAnalogSelected(long analogId) {
        // Picking the product already shown scrolls to the top instead of reopening the card.
        if (product.getId() == analogId) {
            getViewState().scrollToTop();
        } else {
            onVariantSelected(analogId);
        }
    }

    @Override
    public void onSearchClick() {
        // The search screen is opened with an empty string payload.
        view.openScreenWithData("screen_search", "");
    }

    @Override
    public void onProductSelected(ProductInfo v) {
        // The catalog is opened for this product's id, cast to long.
        view.openScreenWithData("screen_catalog", new CatalogScreenSettings((long) v.getId()));
    }

    @Override
    public void setRouter(Router globalNavigator) {
        view = globalNavigator;
    }


    @Override
    public void onProductIdLoaded(long productIdValue) {
        productId = productIdValue;
    }

    @Override
    public void setShortView() {
        // Only has effect if called before a product load completes, since skipInit is read in
        // onProductLoaded.
        skipInit = true;
    }

    @Override
    public void onFilterAttributeSelected(FilterAttributeType v) {
        if (v != null) {
            view.openScreenWithData("screen_catalog", new CatalogScreenSettings(v));
        }
    }

    @Override
    public void onVariantSelected(long v) {
        // An id of 0 opens nothing.
        if (v != 0) {
            view.openScreenWithData("screen_product", v);
        }
    }

    private static void doNothing() {
    }

    private boolean onPromoError(Throwable e) {
        if (attached) {
            scheduleRetry();
        }
        return false;
    }

    private boolean onBasketError(Throwable e) {
        getViewState().showLoading(false);
        return false;
    }

    private void showProgress(io.reactivex.disposables.Disposable progress) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideProgress() throws Exception {
        getViewState().showLoading(false);
    }
}

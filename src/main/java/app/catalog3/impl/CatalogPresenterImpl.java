/*
 * Drives the product list screen through its Moxy view state, using settings and a router that are
 * passed in through setters before the view attaches. onFirstViewAttach runs once: it sets up the
 * screen, title and layout style, and requests ad creatives unless the user is ad-free. After
 * that, every attachView calls loadProducts, which picks one of three loader requests based on the
 * settings. Each request shows loading while it runs and hides it in doFinally, and its error
 * callback can retry by calling loadProducts again. The creatives list is shared state:
 * onCreativesLoaded fills it and onCreativeClick shrinks it.
 */
package app.catalog3.impl;

import app.basket.FavoritesManager;
import app.basket.ProductFilterLoader;
import app.basket.SubscriptionLoader;
import app.catalog.CatalogScreenSettings;
import app.catalog3.CatalogPresenter;
import app.eshop.ads.AdsManager;
import app.eshop.ads.CreativeScreen;
import app.navigation.Router;
import app.rx.ErrorHandlerCallback;
import app.util.CollectionUtils;

import com.renrevia.sklad.data.db.FilterKey;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductSameCategory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

/**
 * The product list of a category, a product group or a preset filter attribute
 * (ListProductByCategoryFragment). The products are fetched on every attach, so a filter chosen on
 * the filter screen applies when the list comes back; the filter is kept per category until the
 * list is left with back.
 */
public class CatalogPresenterImpl extends CatalogPresenter {

    private final ProductFilterLoader productLoader;
    private final FavoritesManager favoritesManager;
    private final SubscriptionLoader subscriptionLoader;
    private final AdsManager adsManager;

    /**
     * Null until setScreenSettings runs; every read checks for null, so a presenter without
     * settings still loads, with no category, group or preset.
     */
    private CatalogScreenSettings settings;
    private Router router;
    /**
     * The layout flag lives in the presenter and is pushed to the view on first attach and on
     * every toggle.
     */
    private boolean verticalLayout = false;
    /**
     * Starts empty, so a click before banners arrive, or on an ad-free account, removes nothing;
     * its positions match the view's banner strip.
     */
    private List<CreativeQuery> creatives = new ArrayList<>();

    public CatalogPresenterImpl(ProductFilterLoader productLoader, FavoritesManager favoritesManager,
                                SubscriptionLoader subscriptionLoader, AdsManager adsManager) {
        this.productLoader = productLoader;
        this.favoritesManager = favoritesManager;
        this.subscriptionLoader = subscriptionLoader;
        this.adsManager = adsManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // configScreen gets the settings even when they are null; the title calls below are
        // skipped in that case.
        getViewState().configScreen(settings);
        // A category takes precedence over a group when both are set; if neither is set, no title
        // call is made.
        if (settings != null && settings.getCategory() != null) {
            getViewState().configTitleScreen(settings.getCategory().getName());
        } else if (settings != null && settings.getGroupProduct() != null) {
            GroupProduct group = settings.getGroupProduct();
            getViewState().configTitleScreen(group.getNameRes(), group.getBackgroundColorRes());
        }
        getViewState().changeStyle(verticalLayout);
        if (!adsManager.isAdFree()) {
            // Requested only on first attach, so the banners are fetched once per presenter while
            // the products are reloaded on every attach.
            adsManager.getCreativeQueries(CreativeScreen.SUBCATEGORY, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlerCallback<List<CreativeQuery>>(null).onSuccess(this::onCreativesLoaded));
        }
    }

    @Override
    public void attachView(app.catalog3.CatalogView view) {
        // super runs first so the view is attached before loadProducts pushes the loading state to
        // it.
        super.attachView(view);
        loadProducts();
    }

    private void loadProducts() {
        // The products branch wins over all the others, and only the first product is sent; for
        // example, settings holding products [A, B] load the same-category list for A, whose
        // result also brings a title and possibly an alert.
        if (settings != null && settings.getProducts() != null) {
            productLoader.loadSameCategory(settings.getProducts().get(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ErrorHandlerCallback<ProductSameCategory>(router)
                            .withRetry(this::loadProducts)
                            .onSuccess(this::onSameCategoryLoaded));
            // Returning here skips the second request. Otherwise a set categoryProductType selects
            // loadProductsOfGroup(group, type), and any other case goes to loadProductsForFilter
            // with the category, group and preset, each null when settings are missing.
            return;
        }
        // a discount group's category (the discount screen's category tiles) lists the group's products of that type
        (settings != null && settings.getCategoryProductType() != null
                ? productLoader.loadProductsOfGroup(group(), settings.getCategoryProductType())
                : productLoader.loadProductsForFilter(category(), group(), settings == null ? null : settings.getFilterPreset()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(new ErrorHandlerCallback<List<ProductInfo>>(router)
                        .withRetry(this::loadProducts)
                        .onSuccess(this::showProducts));
    }

    /**
     * Null-safe accessor, so callers need not check settings themselves.
     */
    private FilterKey category() {
        return settings == null ? null : settings.getCategory();
    }

    private GroupProduct group() {
        return settings == null ? null : settings.getGroupProduct();
    }

    /**
     * The title is set before the products are shown, and the alert is shown only when the
     * response has one.
     */
    private void onSameCategoryLoaded(ProductSameCategory sameCategory) {
        getViewState().setCategoryName(sameCategory.getTitle());
        if (sameCategory.getAlert() != null) {
            getViewState().showAlert(sameCategory.getAlert());
        }
        showProducts(sameCategory.getProducts());
    }

    private void showProducts(List<ProductInfo> products) {
        // The nothing-found flag is computed from the same list and set before the list itself is
        // shown.
        getViewState().showNothingFound(CollectionUtils.isEmpty(products));
        getViewState().showAllProducts(products);
    }

    private void onCreativesLoaded(List<CreativeQuery> queries) {
        // Copied into an ArrayList the presenter owns, so later removals in onCreativeClick do not
        // change the list the loader returned.
        creatives = new ArrayList<>(queries);
        getViewState().setCreatives(creatives);
    }

    /**
     * The Disposable is not used; the parameter is there only so the method fits doOnSubscribe.
     */
    private void showLoading(Disposable disposable) {
        getViewState().showLoading(true);
    }

    /**
     * Called from doFinally, so loading is hidden after success, after error and on dispose.
     */
    private void hideLoading() {
        getViewState().showLoading(false);
    }

    /**
     * Leaving the list drops the filter chosen for it.
     */
    @Override
    public void onBackPressed() {
        // The alert is dismissed first, before the asynchronous cache clear starts.
        getViewState().dismissAlert();
        // Missing parts are sent as placeholders: with no category, the id is 0 and subTypes is
        // false. For example, category 12 with subTypes and no group gives clearFilterCache(12,
        // <empty id>, true).
        String groupId = group() != null ? group().getIdentifier() : "";
        FilterKey key = category();
        // goBack runs from onComplete, so navigation waits until the cache clear has completed.
        productLoader.clearFilterCache(key == null ? 0 : key.getId(), groupId, key != null && key.isSubTypes())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<>(null).onComplete(router::goBack));
    }

    @Override
    public void onSearchClick() {
        router.openScreen("screen_search");
    }

    @Override
    public void onProductClick(ProductInfo product) {
        // Only the product id is passed to the product screen.
        router.openScreenWithData("screen_product", product.getId());
    }

    @Override
    public void onFilterClick() {
        // The filter screen receives the same settings object; what it changes takes effect when
        // the list reattaches and loadProducts runs again.
        router.openScreenWithData("screen_filters", settings);
    }

    @Override
    public void onListStyleClick() {
        // The flag flips on every click, and the new value is pushed immediately.
        verticalLayout = !verticalLayout;
        getViewState().changeStyle(verticalLayout);
    }

    /**
     * The category button of a card lists the products of that product's category.
     */
    @Override
    public void onCategoryClick(ProductInfo productInfo) {
        // The new list is built only from the product's id.
        router.openScreenWithData("screen_catalog", new CatalogScreenSettings(productInfo.getId()));
    }

    @Override
    public void setRouter(Router router) {
        // Needs to be set before the view attaches, because loadProducts hands the router to the
        // error callback at that point, and the navigation methods call it directly.
        this.router = router;
    }

    @Override
    public void setScreenSettings(CatalogScreenSettings settings) {
        // Read on every attach, so replacing the settings changes the next load.
        this.settings = settings;
    }

    /**
     * A closed banner leaves the strip; the strip goes once the last one is closed.
     */
    @Override
    public void onCreativeClick(CreativeQuery creative) {
        // The index is taken before the removal so the view can remove the banner at its old
        // position. For example, clicking b in [a, b, c] sends index 1 with empty false; clicking
        // the only item in [a] sends index 0 with empty true.
        if (creatives.contains(creative)) {
            int index = creatives.indexOf(creative);
            creatives.remove(creative);
            getViewState().removeCreative(creative, index, creatives.isEmpty());
        }
    }
}

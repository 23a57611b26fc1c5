/*
 * Drives the search screen. It turns typed queries into filtered product searches, runs plain
 * searches for scanned codes, and shows ad creative queries alongside them. onFirstViewAttach
 * reads the searchText and autoSearch values that setFilter derives, so only a filter set before
 * that call can start the initial search. Opening the scanner sets suppressed and registers router
 * listener 45. The scan callback removes that listener, searches the result, and clears suppressed
 * two seconds later through the main-thread handler. The router comes from setRouter and must be
 * set before any navigation method runs.
 */
package app.search;

import app.basket.GroupProductInteractor;
import app.eshop.ads.AdsManager;
import app.eshop.ads.CreativeScreen;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;
import app.navigation.Router;
import app.search2.SearchView2;
import app.tracking.SearchEventTracker;
import app.util.StringUtils;
import app.catalog.CatalogScreenSettings;
import app.rx.ErrorHandlerCallback;
import io.reactivex.disposables.Disposable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;
import com.renrevia.sklad.data.remote.dto.search.SearchEvent;
import com.renrevia.sklad.data.remote.dto.search.SearchEventType;

import java.util.ArrayList;
import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public class SearchPresenter extends app.search2.SearchPresenter {

    private Router router;
    /**
     * Holds only the latest filtered search's subscription, stored through onSubscribe. Plain
     * searches from runSearch never store theirs here.
     */
    private Disposable disposable;
    private final GroupProductInteractor searchRepository;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Set while the scanner screen is open so that query updates are ignored
    private boolean suppressed = false;
    private String searchText;
    /**
     * Text the view last reported through setSearchText. Analytics events and getQuery read it,
     * not the text actually searched.
     */
    private String lastQuery;
    private boolean autoSearch = true;
    private final AdsManager adsManager;
    private final Runnable resetTask = this::clearSuppressed;
    private SearchParams filterParams = null;
    /**
     * Replaced as a whole by showSearchHistory and shrunk item by item by queryCreative.
     */
    private List<CreativeQuery> creativeQueries = new ArrayList<>();
    private List<Search> searchHistory = new ArrayList<>();

    public SearchPresenter(GroupProductInteractor searchRepository, AdsManager adsManager) {
        this.searchRepository = searchRepository;
        this.adsManager = adsManager;
    }

    @Override
    public void setRouter(Router router) {
        this.router = router;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadSearchHistory();
        getViewState().showSearchHelpSection();
        updateFilterUi();
        // Texts shorter than two characters start no initial search. TextUtils.isEmpty also covers
        // null, so length() is never called on null.
        if (!TextUtils.isEmpty(searchText) && searchText.length() >= 2) {
            // If autoSearch is true, the text is shown in the field and a filtered search runs,
            // logged as SEARCH. If false (for example a forQuery filter), the plain search runs,
            // and onBarcodeFound logs its results as BARCODE.
            if (autoSearch) {
                getViewState().setQuery(searchText);
                updateQuery(searchText);
                SearchEventTracker.Companion.getInstance().trackSearchEvent(new SearchEvent(SearchEventType.SEARCH, searchText));
            } else {
                runSearch(searchText);
            }
        }
    }

    private void cancelDisposable() {
        // Absent or already disposed subscriptions are left alone, so repeated calls have no
        // further effect.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void updateFilterUi() {
        if (filterParams != null) {
            // Flag and product are checked separately, so one filter can apply both screen
            // configurations.
            if (filterParams.isFlag()) {
                getViewState().configScreenFromOffer();
            }
            if (filterParams.getProduct() != null) {
                getViewState().configScreenFromGroupProducts();
            }
        }
    }

    private void loadSearchHistory() {
        // Ad-free users never request creatives, so creativeQueries stays empty and queryCreative
        // finds nothing to remove.
        if (!adsManager.isAdFree()) {
            adsManager.getCreativeQueries(CreativeScreen.SEARCH_FULL, null)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandlerCallback<List<CreativeQuery>>(null)
                            .onSuccess(this::showSearchHistory));
        }
    }

    @Override
    public void detachView(SearchView2 view) {
        super.detachView(view);
    }

    private void showSearchHistory(List list) {
        // The ad manager's list is kept by reference, so removals in queryCreative change this
        // same list object.
        creativeQueries = list;
        ((SearchView2) getViewState()).setCreatives(list);
    }

    @Override
    public void queryCreative(CreativeQuery query) {
        // The index is read before removal so the view can drop the item at its old position. For
        // example, removing the second of two creatives passes index 1 and isEmpty false; removing
        // the last one passes true.
        if (creativeQueries.contains(query)) {
            int index = creativeQueries.indexOf(query);
            creativeQueries.remove(query);
            getViewState().removeCreative(query, index, creativeQueries.isEmpty());
        }
    }

    @Override
    public void onPropertiesSelected(PropertiesInfo info) {
        // An attribute type takes precedence over the category when both are present.
        if (info.getFilterAttributeType() != null) {
            router.openScreenWithData("screen_catalog", new CatalogScreenSettings(info.getFilterAttributeType()));
        } else {
            router.openScreenWithData("screen_catalog", new CatalogScreenSettings(info.getCategory()));
        }
    }

    private void onBarcodeScanned(Object result) {
        // The listener for key 45 is removed at the first callback, whether or not a String
        // arrived.
        router.removeListener(45);
        if (result instanceof String) {
            // The field is cleared while suppressed is still true, so any query update the view
            // fires in response is ignored by updateQuery.
            searchText = "";
            getViewState().setQuery("");
            runSearch((String) result);
        }
        // Non-String results run no search but still schedule the reset. Until the 2000 ms delay
        // passes, updateQuery does nothing.
        handler.postDelayed(resetTask, 2000);
    }

    private void onBarcodeFound(String query, List products) {
        SearchEventTracker.Companion.getInstance().trackSearchEvent(new SearchEvent(SearchEventType.BARCODE, query));
        // Null or empty results show the barcode-specific not-found state instead of the general
        // one.
        if (products != null && !products.isEmpty()) {
            ((SearchView2) getViewState()).setProducts(products);
        } else {
            getViewState().showNothingFoundBarcode();
        }
    }

    private void onSearchFinished() throws Exception {
        getViewState().showLoading(false);
        // Runs from doFinally, so the loader is hidden and the stored subscription is disposed
        // after success, error or cancellation alike.
        cancelDisposable();
    }

    private void handleResults(List list) {
        // A null or empty result logs SEARCH_FAIL with lastQuery, which is the view's text and not
        // necessarily the query that was searched.
        if (list != null && !list.isEmpty()) {
            ((SearchView2) getViewState()).setProducts(list);
        } else {
            getViewState().showNothingFound();
            AnalyticsEvent event = AnalyticsEvent.SEARCH_FAIL;
            event.addParam(EventParam.QUERY.getParamName(), lastQuery);
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    }

    private void runSearch(String query) {
        // This subscription is never stored in disposable, so cancelDisposable cannot stop it, and
        // a new filtered search does not cancel it.
        searchRepository.getGroupProducts(query)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSearchSubscribed)
                .doFinally(this::onSearchDisposed)
                .subscribe(new ErrorHandlerCallback<List<ProductInfo>>(router)
                        .withRetry(() -> this.retrySearch(query))
                        .onSuccess(products -> this.onBarcodeFound(query, products))
                );
    }

    private void onSearchSubscribed(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void onSearchDisposed() throws Exception {
        getViewState().showLoading(false);
    }

    private void retrySearch(String query) {
        runSearch(query);
    }

    private void onSearchStarted(Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    /**
     * A retry goes back through updateQuery, so it is again subject to suppression and cancels any
     * running filtered search.
     */
    private void retryProducts(String query) {
        updateQuery(query);
    }

    private void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    private void clearSuppressed() {
        suppressed = false;
    }

    @Override
    public void openProduct(ProductInfo product) {
        router.openScreenWithData("screen_product", product.getId());
        SearchEventTracker.Companion.getInstance().trackProductClick(product);
        AnalyticsEvent event = AnalyticsEvent.SEARCH_SUCCESS;
        event.addParam(EventParam.QUERY.getParamName(), lastQuery);
        event.addParam(EventParam.PRODUCT.getParamName(), product.getId());
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void goBack() {
        router.goBack();
    }

    @Override
    public String getQuery() {
        return lastQuery;
    }

    @Override
    public void openScanner() {
        // Set before the scanner opens so that query changes made while it is open cannot start a
        // filtered search.
        suppressed = true;
        router.addListener(45, this::onBarcodeScanned);
        router.openScreen("screen_scan_product");
    }

    /**
     * Null becomes forName(""), leaving searchText "" so onFirstViewAttach runs no search. Priority is flag,
     * then a query with text, then name. For example, forQuery("aspirin") gives autoSearch false
     * and searchText "aspirin".
     */
    @Override
    public void setFilter(SearchParams params) {
        if (params == null) {
            this.filterParams = SearchParams.forName("");
        } else {
            this.filterParams = params;
        }
        if (this.filterParams.isFlag()) {
            searchText = this.filterParams.getName();
            autoSearch = true;
        } else if (StringUtils.hasText(this.filterParams.getQuery())) {
            autoSearch = false;
            searchText = this.filterParams.getQuery();
        } else {
            autoSearch = true;
            searchText = this.filterParams.getName();
        }
    }

    @Override
    public void updateQuery(String query) {
        // Null or empty queries, and queries made while suppressed, are ignored and leave the
        // current results on screen.
        if (!suppressed && !StringUtils.isNullOrEmpty(query)) {
            // The previous filtered search is disposed first, so only the latest query's results
            // reach handleResults.
            cancelDisposable();
            // group is null when there is no filter or the filter has no product.
            GroupProduct group = filterParams != null ? filterParams.getProduct() : null;
            searchRepository.getGroupProductsFiltered(query, group)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onSearchStarted)
                    .doFinally(this::onSearchFinished)
                    .subscribe(new ErrorHandlerCallback<List<ProductInfo>>(router)
                            .withRetry(() -> this.retryProducts(query))
                            .onSubscribe(this::setDisposable)
                            .onSuccess(this::handleResults)
                    );
        }
    }

    @Override
    public void setSearchText(String text) {
        // Only records the text; a search starts only through updateQuery.
        lastQuery = text;
    }
    @Override
    public List<Search> getSearchHistory() {
        return searchHistory;
    }

    @Override
    public void setSearchHistory(List<Search> searches) {
        // Copies the entries into the presenter's own list, so later changes to the caller's list
        // have no effect. getSearchHistory returns this internal list itself.
        searchHistory.clear();
        searchHistory.addAll(searches);
    }

    @Override
    public void openSameCategory(ProductInfo offer) {
        router.openScreenWithData("screen_catalog", new CatalogScreenSettings(offer.getId()));
    }
}

/*
 * Drives a product-filter screen. It loads a FilterInfo for regionId, filterIdentifier, archived
 * and attributeType, and pushes its attributes, price range and sort type to the view. Price, sort
 * and clear actions are written back through the repository. onSelectedFilterChanged and setRouter
 * fill the fields that every load and save reads, so they must run before attachView, which starts
 * a load each time. Results are observed on the Android main thread, and ProgressEvents on the
 * default EventBus mark first attach, each detach and destruction.
 */
package app.filter2;

import app.basket.FilterService;

import app.catalog.CatalogScreenSettings;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterInfo;
import com.renrevia.sklad.data.remote.dto.SortType;

import app.navigation.Router;

import events.ProgressEvent;

import filter.FilterView;

import app.filter.FilterAttributeArgs;

import app.rx.ErrorHandlerCallback;
import app.rx.RetryHandler;

import app.repository.FilterRepository;

public class FilterPresenter extends filter.FilterPresenter {

    /**
     * Used only for writes: saving the price range, saving the sort type and clearing filters.
     */
    private final FilterRepository filterUseCase;
    /**
     * Used only by loadFilter to fetch FilterInfo.
     */
    private final FilterService filterInfoUseCase;

    /**
     * These values, together with regionId, key every load and save; until onSelectedFilterChanged
     * supplies them they stay at null, null, false and 0.
     */
    private FilterAttributeType attributeType;
    private String filterIdentifier;
    private boolean archived;
    private Router analytics;
    /**
     * Last loaded filter, null until the first successful load; onPriceRangeChanged edits it in
     * place.
     */
    private FilterInfo filterInfo;
    private long regionId;

    public FilterPresenter(FilterRepository filterUseCase, FilterService filterInfoUseCase) {
        super();
        this.filterUseCase = filterUseCase;
        this.filterInfoUseCase = filterInfoUseCase;
    }

    /**
     * A failure handed to ErrorHandlerCallback can call loadFilter again, which resubscribes and
     * shows loading again; doFinally runs onLoadingStop after success, error or disposal.
     */
    private void loadFilter() {
        filterInfoUseCase
                .loadFilterInfo(regionId, filterIdentifier, archived, attributeType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadingStart)
                .doFinally(this::onLoadingStop)
                .subscribe(new ErrorHandlerCallback<FilterInfo>(analytics)
                        .withRetry(this::loadFilter)
                        .withSuccess(this::applyFilter));
    }

    private void applyFilter(FilterInfo filter) {
        filterInfo = filter;
        getViewState().setAttributes(filter.getAttributes());
        // The section is shown when either current bound is non-zero: min 0 and max 0 hides it,
        // min 0 and max 500 shows it; the label below is set in both cases.
        getViewState().showPriceRangeSection(filter.getCurrentMinPrice() != 0 || filter.getCurrentMaxPrice() != 0);
        getViewState().setPriceRangeLabel(filter.getCurrentMinPrice(), filter.getCurrentMaxPrice());
        getViewState().setSortTypeLabel(filter.getSortType());
        // A null attributeType leaves the view's attribute type as it was.
        if (attributeType != null) {
            getViewState().setFilterAttributeType(attributeType);
        }
    }

    /**
     * Every attachView call with a view starts a fresh load after the superclass has run.
     */
    @Override
    public void attachView(FilterView view) {
        super.attachView(view);
        loadFilter();
    }
    @Override
    public void detachView(FilterView view) {
        super.detachView(view);
        // Every detach posts true, whereas only the first attach posts false.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(true));
    }
    /**
     * The event is posted before super.onDestroy(), whereas onFirstViewAttach posts only after super.onFirstViewAttach().
     */
    @Override
    public void onDestroy() {
        // postSticky keeps this event for EventBus subscribers that register later, unlike the
        // plain posts in detachView and onFirstViewAttach.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ProgressEvent(true));
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(false));
    }

    @Override
    public void onPriceRangeChanged(int min, int max) {
        // The cached filter changes before the save starts, so openPriceRangePicker shows the new
        // min and max even if the save then fails.
        if (filterInfo != null) {
            filterInfo.setCurrentMinPrice(min);
            filterInfo.setCurrentMaxPrice(max);
        }

        // The view label changes only once the save succeeds; onPriceUpdated does not read the
        // returned Boolean, so true and false both update it.
        filterUseCase
                .saveFilterPriceAsync(regionId, filterIdentifier, archived, min, max)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<Boolean>(analytics)
                        .withSuccess(success -> onPriceUpdated(min, max, success)));
    }

    @Override
    public void openPriceRangePicker() {
        // Does nothing before a filter has loaded or when getViewState() returns null.
        if (filterInfo != null && getViewState() != null) {
            getViewState()
                    .initPriceRangePicker(
                            filterInfo.getMinPrice(),
                            filterInfo.getMaxPrice(),
                            filterInfo.getCurrentMinPrice(),
                            filterInfo.getCurrentMaxPrice());
        }
    }

    @Override
    public void onSortTypeSelected(SortType sortType) {
        // The view is not updated here; the sort label is set only by applyFilter on the next
        // load.
        filterUseCase
                .saveSortTypeAsync(regionId, filterIdentifier, archived, sortType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RetryHandler<>(analytics));
    }

    @Override
    public void clearFilters() {
        // On error the handler may rerun clearFilters; on success onRefreshed reloads the filter
        // so the view shows the cleared values.
        filterUseCase
                .clearFiltersAsync(regionId, filterIdentifier, archived)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<Boolean>(analytics)
                        .withRetry(this::clearFilters)
                        .withSuccess(this::onRefreshed));
    }

    @Override
    public void onSelectedFilterChanged(CatalogScreenSettings result) {
        // A part overwrites its own fields only when it is present; a null result or null part
        // keeps the earlier values. Example: a category with id 7 sets regionId to 7 and archived
        // from isSubTypes.
        if (result != null) {
            if (result.getCategory() != null) {
                regionId = result.getCategory().getId();
                archived = result.getCategory().isSubTypes();
            }

            if (result.getGroupProduct() != null) {
                filterIdentifier = result.getGroupProduct().getIdentifier();
            }

            if (result.getFilterPreset() != null) {
                attributeType = result.getFilterPreset();
            }
        }
    }

    /**
     * These signatures match the RxJava Consumer of Disposable and Action expected by
     * doOnSubscribe and doFinally in loadFilter.
     */
    private void onLoadingStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        getViewState().showLoading(true);
    }

    private void onLoadingStop() throws Exception {
        getViewState().showLoading(false);
    }

    private void onPriceUpdated(int min, int max, Boolean success) {
        getViewState().setPriceRangeLabel(min, max);
    }

    private void onRefreshed(Boolean success) {
        loadFilter();
    }

    @Override
    public void onFilterAttributeTypeSelected(FilterAttributeType attributeType) {
        // Uses the argument, not the attributeType field, and dereferences analytics, so setRouter
        // must have run first.
        if (attributeType != null)
            analytics.openScreenWithData(
                    "screen_filter_values",
                    new FilterAttributeArgs(archived, regionId, filterIdentifier, attributeType));
    }

    @Override
    public void onFiltersApplied() {
        analytics.goBack();
    }

    @Override
    public void setRouter(Router analytics) {
        this.analytics = analytics;
    }
}

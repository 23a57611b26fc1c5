/*
 * Keeps catalog filter state in the CategoryFilterManager store and merges it with filter data
 * from the server. Every store call is keyed by the same triple of categoryId, categoryIds and
 * subType, which keeps one listing's selections, price range and sort type apart from another's.
 * loadFilterInfo picks an endpoint. parseFilterInfo then writes the server price range and any
 * parent selection into the store, and reads the current selections back into a FilterInfo. The
 * Async methods defer store work to the io scheduler. getFullFilterInfo, saveFilterAttributeValue
 * and hasSavedFilter run on the caller's thread.
 */
package app.repository;

import app.api2.SkladApi;
import app.basket2.CategoryFilterManager;

import app.mapper.FilterMapper;

import app.util.CollectionUtils;
import app.util.ErrorHandler;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.filter.FilterInfo;
import com.renrevia.sklad.data.entity.filter.FullFilterInfo;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;
import com.renrevia.sklad.data.remote.dto.filter.FilterDto;
import com.renrevia.sklad.data.remote.dto.filter.FilterPriceDto;
import com.renrevia.sklad.data.remote.dto.filter.TypeFilterParam;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.rx.SchedulerProvider;

public class FilterRepository {

    /**
     * Store obtained from CategoryFilterManager.getInstance when the repository is built; every
     * method below goes through it.
     */
    private final CategoryFilterManager db = CategoryFilterManager.getInstance();
    private final SkladApi api;

    public FilterRepository(SkladApi api) {
        this.api = api;
    }

    /**
     * Reads the saved values of one attribute type for the key and maps them, dropping values the
     * mapper returns as null. An empty or missing result gives an empty list.
     */
    private List<FilterAttributeValue> loadAttributeValues(boolean subType, long categoryId, String categoryIds, FilterAttributeType filterType) {
        List<FilterAttributeValue> values = new ArrayList<>();
        List<com.renrevia.sklad.data.db.FilterAttributeValue> attributeValues = db.getAttributeValues(categoryId, categoryIds, subType, filterType.getId());
        if (CollectionUtils.isNotEmpty(attributeValues)) {
            for (com.renrevia.sklad.data.db.FilterAttributeValue attributeValue : attributeValues) {
                FilterAttributeValue filterAttributeValue = FilterMapper.toFilterAttributeValue(attributeValue);
                if (filterAttributeValue != null) {
                    values.add(filterAttributeValue);
                }
            }
        }
        return values;
    }

    private Boolean saveAttributeValueSync(FilterAttributeType attributeType, FilterAttributeValue attributeValue, long categoryId, String categoryIds, boolean subType, boolean isSelected) throws Exception {
        // A null type or value skips the write. The true result is discarded by
        // saveAttributeValueAsync.
        if (attributeType != null && attributeValue != null) {
            db.updateFilterValue(categoryId, categoryIds, subType, attributeType.getId(), attributeType.getName(),
                    attributeValue.getId(), attributeValue.getName(), isSelected);
        }
        return true;
    }

    public Completable saveAttributeValueAsync(boolean subType, long categoryId, String categoryIds,
                                               FilterAttributeType attributeType,
                                               FilterAttributeValue attributeValue,
                                               boolean isSelected) {
        // The action runs only on subscription, on the io scheduler. An exception from the store
        // ends the Completable with an error.
        return  Completable
                .fromAction(() -> saveAttributeValueSync(attributeType, attributeValue, categoryId, categoryIds, subType, isSelected))
                .subscribeOn(SchedulerProvider.io());
    }

    private FilterInfo parseFilterInfo(long categoryId,
                                       String categoryIds,
                                       boolean subType,
                                       FilterAttributeType parentFilterAttributeType,
                                       Response<FilterDto> response) throws Exception {
        // When the body is null, only the sort type is filled and prices and attributes keep
        // FilterInfo's defaults.
        FilterDto filter = ErrorHandler.unwrapBody(response);
        FilterInfo filterInfo = new FilterInfo();
        if (filter != null) {
            FilterPriceDto price = filter.getPrice();
            // The server price bounds are narrowed to int by the cast, then written to the store,
            // replacing the saved range for this key.
            int minPrice = (int) FilterMapper.minPrice(price);
            int maxPrice = (int) FilterMapper.maxPrice(price);
            filterInfo.setMinPrice(minPrice);
            filterInfo.setMaxPrice(maxPrice);
            db.setPriceRange(categoryId, categoryIds, subType, minPrice, maxPrice);
            // When the parent type carries values, its first value is saved as selected before the
            // attributes are read below, so it appears in their selected values and text.
            // firstOrNull is evaluated again for the id and the name.
            if (parentFilterAttributeType != null && CollectionUtils.firstOrNull(parentFilterAttributeType.getFilterAttributeValues()) != null) {
                db.updateFilterValue(categoryId, categoryIds, subType, parentFilterAttributeType.getId(), parentFilterAttributeType.getName(),
                        CollectionUtils.firstOrNull(parentFilterAttributeType.getFilterAttributeValues()).getId(),
                        CollectionUtils.firstOrNull(parentFilterAttributeType.getFilterAttributeValues()).getName(),
                        true);
            }
            // The current bounds are read back from the store after the write above, so they
            // reflect what the store holds for this key now.
            filterInfo.setCurrentMaxPrice(db.getMaxPrice(categoryId, categoryIds, subType));
            filterInfo.setCurrentMinPrice(db.getMinPrice(categoryId, categoryIds, subType));
            List<SelectedFilterAttribute> selectedFilterAttributes = FilterMapper.toSelectedFilterAttributes(filter.getProperties());
            if (CollectionUtils.isNotEmpty(selectedFilterAttributes)) {
                for (SelectedFilterAttribute selectedFilterAttribute : selectedFilterAttributes) {
                    if (selectedFilterAttribute != null) {
                        // Each attribute takes its selected values and summary text from the
                        // store, not from the server response.
                        selectedFilterAttribute.setSelectedAttributeValue(loadAttributeValues(subType, categoryId, categoryIds, selectedFilterAttribute));
                        selectedFilterAttribute.setSelectedValueText(db.getAttributeValuesText(categoryId, categoryIds, subType, selectedFilterAttribute.getId()));
                    }
                }
            }
            filterInfo.setAttributes(selectedFilterAttributes);
        }
        // The sort type comes from the store even when the response body was null.
        filterInfo.setSortType(db.getSortType(categoryId, categoryIds, subType));
        return filterInfo;
    }

    public Single<FilterInfo> loadFilterInfo(long categoryId,
                                             String categoryIds,
                                             boolean subType,
                                             long requestCategoryId,
                                             FilterAttributeType parentFilterAttributeType) {
        Single<Response<FilterDto>> apiCall;
        // Endpoint choice, by example. A parent type with at least one value uses the PROPERTY
        // filter for that type. Otherwise, subType true with empty categoryIds calls
        // getFilterSummary with SUB_TYPE_PRODUCT, and a non-empty categoryIds calls
        // getProductsSummary whatever subType is.
        if (parentFilterAttributeType != null && CollectionUtils.firstOrNull(parentFilterAttributeType.getFilterAttributeValues()) != null) {
            apiCall = api.getFilterByType(TypeFilterParam.PROPERTY,
                    parentFilterAttributeType.getId(),
                    parentFilterAttributeType.getJoinIds(),
                    parentFilterAttributeType.isMultipleIds(),
                    requestCategoryId);
        } else {
            TypeFilterParam param = subType ? TypeFilterParam.SUB_TYPE_PRODUCT : TypeFilterParam.CATEGORY;
            apiCall = StringUtils.isNullOrEmpty(categoryIds) ?
                    api.getFilterSummary(param, categoryId, requestCategoryId) :
                    api.getProductsSummary(categoryIds, requestCategoryId);
        }
        // parseFilterInfo runs downstream of the network call, so its store reads and writes
        // happen only after a response arrives. A failed request skips them.
        return apiCall
                .subscribeOn(SchedulerProvider.io())
                .map(response -> parseFilterInfo(categoryId, categoryIds, subType, parentFilterAttributeType, response));
    }

    public Single<List<FilterAttributeValue>> loadAttributeValuesAsync(boolean subType, long categoryId, String categoryIds, FilterAttributeType filterType) {
        // fromCallable defers the store read until subscription and turns any exception into an
        // error.
        return Single
                .fromCallable(() -> loadAttributeValues(subType, categoryId, categoryIds, filterType))
                .subscribeOn(SchedulerProvider.io());
    }

    private void clearFiltersSync(long categoryId, String categoryIds, boolean subType, SingleEmitter<Boolean> emitter) throws Exception {
        // onSuccess follows only a store call that returned. An exception thrown here reaches the
        // subscriber as an error through Single.create.
        db.clearFilters(categoryId, categoryIds, subType);
        emitter.onSuccess(true);
    }

    public Single<Boolean> clearFiltersAsync(long categoryId, String categoryIds, boolean subType) {
        return Single
                .<Boolean>create(emitter -> clearFiltersSync(categoryId, categoryIds, subType, emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    private Boolean deleteAttributeSync(long categoryId, String categoryIds, boolean subType, long parentFilterAttributeId) throws Exception {
        // The true result is discarded by the Completable in deleteAttributeAsync.
        db.deleteAttribute(categoryId, categoryIds, subType, parentFilterAttributeId);
        return true;
    }

    public Completable deleteAttributeAsync(long categoryId, String categoryIds, boolean subType, long parentFilterAttributeId) {
        return Completable
                .fromAction(() -> deleteAttributeSync(categoryId, categoryIds, subType, parentFilterAttributeId))
                .subscribeOn(SchedulerProvider.io());
    }

    private void saveFilterPriceSync(long categoryId, String categoryIds, boolean subType, int minPrice, int maxPrice, SingleEmitter<Boolean> emitter) throws Exception {
        // The saved bounds replace the range for this key. The next parseFilterInfo overwrites
        // that range with the server bounds.
        db.setPriceRange(categoryId, categoryIds, subType, minPrice, maxPrice);
        emitter.onSuccess(true);
    }

    public Single<Boolean> saveFilterPriceAsync(long categoryId, String categoryIds, boolean subType, int minPrice, int maxPrice) {
        return Single
                .<Boolean>create(emitter -> saveFilterPriceSync(categoryId, categoryIds, subType, minPrice, maxPrice, emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    private void saveSortTypeSync(long categoryId, String categoryIds, boolean subType, SortType sortType, SingleEmitter<Boolean> emitter) throws Exception {
        db.setSortType(categoryId, categoryIds, subType, sortType);
        emitter.onSuccess(true);
    }

    public FullFilterInfo getFullFilterInfo(long categoryId, String categoryIds, boolean subType) {
        // The store read and the mapping run synchronously on the caller's thread.
        return FilterMapper.toFullFilterInfo(db.getOrCreateFilters(categoryId, categoryIds, subType));
    }

    public Single<Boolean> saveSortTypeAsync(long categoryId, String categoryIds, boolean subType, SortType sortType) {
        return Single
                .<Boolean>create(emitter -> saveSortTypeSync(categoryId, categoryIds, subType, sortType, emitter))
                .subscribeOn(SchedulerProvider.io());
    }

    public void saveFilterAttributeValue(long categoryId, String categoryIds, boolean subType,
                                         long filterAttributeTypeId,  String filterAttributeTypeName,
                                         long selectedFilterAttributeId, String selectedFilterAttributeName,
                                         boolean isEnable) {
        // Synchronous counterpart of saveAttributeValueAsync, without its null checks; isEnable is
        // written as the selected flag.
        db.updateFilterValue(categoryId, categoryIds, subType,
                filterAttributeTypeId, filterAttributeTypeName,
                selectedFilterAttributeId, selectedFilterAttributeName,
                isEnable);
    }

    public boolean hasSavedFilter(long categoryId, String categoryIds, boolean subType) {
        // Synchronous store query on the caller's thread.
        return db.hasActiveFilters(categoryId, categoryIds, subType);
    }
}

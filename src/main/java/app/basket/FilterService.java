/*
 * Reads and edits catalog filter attribute selections, keyed by prescription flag, category and
 * search name. loadFilterInfo first resolves the current city id through the CityRepository, held
 * in a field named pharmacyRepository, and then queries the filter repository with it. applyFilter
 * and resetFilter write through to the filter repository. loadAttributeItems pairs each value of
 * an attribute type with whether that value is among the stored selections.
 */
package app.basket;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.filter.FilterInfo;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import filteritems.FilterItem;

import app.util.CollectionUtils;

import app.repository.CityRepository;
import app.repository.FilterRepository;

public class FilterService {
    private final FilterRepository filterRepository;
    private final CityRepository pharmacyRepository;

    public FilterService(FilterRepository filterRepository, CityRepository pharmacyRepository) {
        this.filterRepository = filterRepository;
        this.pharmacyRepository = pharmacyRepository;
    }

    public Completable applyFilter(boolean isPresc, long category, String name,
                                  FilterAttributeType type, FilterAttributeValue value,
                                  boolean isApply) {
        // A null type or value completes at once without touching the repository.
        if (type == null || value == null) {
            return Completable.complete();
        }
        return filterRepository.saveAttributeValueAsync(isPresc, category, name, type, value, isApply);
    }

    public Single<FilterInfo> loadFilterInfo(long category, String name, boolean isPresc,
                                             FilterAttributeType filterAttributeType) {
        return pharmacyRepository.observeCityId()
                .flatMap(cityId -> requestFilter(category, name, isPresc, filterAttributeType, cityId));
    }

    public Completable resetFilter(boolean isPresc, long category,
                                   String name, FilterAttributeType filterType) {
        // A null type completes with no effect; otherwise the attribute is deleted by the type's
        // id.
        if (filterType == null) {
            return Completable.complete();
        }
        return filterRepository.deleteAttributeAsync(category, name, isPresc, filterType.getId());
    }

    public Single<List<FilterItem>> loadAttributeItems(boolean isPresc, long category, String name,
                                                       FilterAttributeType filterType) {
        // The stored selections are fetched first, and the FilterItem list is built from them on
        // the io scheduler.
        return filterRepository.loadAttributeValuesAsync(isPresc, category, name, filterType)
                .map(values -> buildAttributeItems(filterType, values))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private SingleSource requestFilter(long currentCategory, String query, boolean isPrecs,
                                       FilterAttributeType filterAttributeType, Long cityId) throws Exception {
        return filterRepository.loadFilterInfo(currentCategory, query, isPrecs, cityId, filterAttributeType);
    }

    private static List<FilterItem> buildAttributeItems(FilterAttributeType filterType,
                                            List selectedValues) throws Exception {
        List<FilterItem> items = new ArrayList<>();
        // A null type, or a type with no values, yields an empty list rather than an error.
        if (filterType != null) {
            List<FilterAttributeValue> values = filterType.getFilterAttributeValues();
            if (CollectionUtils.isNotEmpty(values)) {
                for (FilterAttributeValue value : values) {
                    FilterItem item = new FilterItem();
                    // Matching uses FilterAttributeValue equality. For example, type values A, B,
                    // C with selections [B] give items marked false, true, false, in the type's
                    // own order. selectedValues must be non-null whenever the type has values.
                    item.setSelected(selectedValues.contains(value));
                    item.setAttributeValue(value);
                    items.add(item);
                }
            }
        }
        return items;
    }

}

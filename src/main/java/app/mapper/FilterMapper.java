/*
 * Converts filter data between three forms: server attribute DTOs, stored category filters, and
 * the in-app filter model. It also derives the overall price bounds from the with-card,
 * without-card and with-period price groups. Server DTOs each carry a single attribute value, and
 * toSelectedFilterAttributes merges them by attribute type using toSelectedFilterAttributeFromDto.
 * Stored filters go through toFullFilterInfo, which calls toSelectedFilterAttribute and then
 * toFilterAttributeValue for each value.
 */
package app.mapper;

import app.util.CollectionUtils;
import app.util.StringUtils;

import com.renrevia.sklad.data.db.CategoryFilters;
import com.renrevia.sklad.data.db.FilterAttribute;
import com.renrevia.sklad.data.entity.filter.FilterAttributeValue;
import com.renrevia.sklad.data.entity.filter.FullFilterInfo;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;
import com.renrevia.sklad.data.remote.dto.filter.AttributeFilterDto;
import com.renrevia.sklad.data.remote.dto.filter.FilterPriceDto;
import com.renrevia.sklad.data.remote.dto.filter.MinMaxPriceDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilterMapper {

    public static List<SelectedFilterAttribute> toSelectedFilterAttributes(List<AttributeFilterDto> attributeFilterDtoList) {
        List<SelectedFilterAttribute> filterAttributeTypes = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(attributeFilterDtoList)) {
            for (AttributeFilterDto attribute : attributeFilterDtoList) {
                SelectedFilterAttribute filterAttribute = toSelectedFilterAttributeFromDto(attribute);
                if (filterAttribute != null) {
                    // indexOf relies on SelectedFilterAttribute.equals. When an earlier entry
                    // counts as equal, this value is appended to it instead of adding a second
                    // attribute. For example, two DTOs of the same type, with values 1 and 2, end
                    // up as one attribute holding both values.
                    int pos = filterAttributeTypes.indexOf(filterAttribute);
                    if (pos >= 0) {
                        SelectedFilterAttribute selectedFilterAttribute = filterAttributeTypes.get(pos);
                        // This addAll works only because the DTO mapper wraps the first value in a
                        // mutable ArrayList.
                        selectedFilterAttribute.getFilterAttributeValues().addAll(filterAttribute.getFilterAttributeValues());
                    } else {
                        filterAttributeTypes.add(filterAttribute);
                    }
                }
            }
        }
        return filterAttributeTypes;
    }

    public static float maxPrice(FilterPriceDto filterPriceDto) {
        // A missing group or missing max counts as 0, so the result is never below 0. For example,
        // withCard max 300, withoutCard max 250 and withPeriod null give 300, and three null
        // groups give 0.
        return filterPriceDto != null ? Collections.max(Arrays.asList(maxOfPrice(filterPriceDto.getWithCard()), maxOfPrice(filterPriceDto.getWithoutCard()),
                maxOfPrice(filterPriceDto.getWithPeriod()))) : 0;
    }

    /**
     * A missing group is skipped here. Example: withCard min 100 and withoutCard null give 100.
     * With no prices at all, or a null DTO, the result is 0.
     */
    public static float minPrice(FilterPriceDto filterPriceDto) {
        if (filterPriceDto == null) {
            return 0;
        }
        float min = 0;
        // The flag lets the first present minimum replace the starting 0, so a real minimum of 120
        // is not beaten by the unused initial value.
        boolean found = false;
        for (MinMaxPriceDto price : Arrays.asList(filterPriceDto.getWithCard(), filterPriceDto.getWithoutCard(), filterPriceDto.getWithPeriod())) {
            // Later groups replace the minimum only when they are lower. For example, mins 120,
            // then 90, then missing give 90.
            if (price != null && price.getMin() != null && (!found || price.getMin() < min)) {
                min = price.getMin();
                found = true;
            }
        }
        return min;
    }

    private static SelectedFilterAttribute toSelectedFilterAttribute(FilterAttribute attribute) {
        if (attribute == null) {
            return null;
        }
        SelectedFilterAttribute selectedFilterAttribute = new SelectedFilterAttribute();
        selectedFilterAttribute.setId(attribute.attributeId);
        selectedFilterAttribute.setName(attribute.name);
        // With no stored values, the selected values and their text are left unset instead of
        // being set to empty.
        if (CollectionUtils.isNotEmpty(attribute.values)) {
            List<FilterAttributeValue> filterAttributeValues = new ArrayList<>();
            List<String> selectedValues = new ArrayList<>();
            for (com.renrevia.sklad.data.db.FilterAttributeValue attributeValue : attribute.values) {
                FilterAttributeValue filterAttributeValue = toFilterAttributeValue(attributeValue);
                if (filterAttributeValue != null) {
                    filterAttributeValues.add(filterAttributeValue);
                    selectedValues.add(filterAttributeValue.getName());
                }
            }
            selectedFilterAttribute.setSelectedAttributeValue(filterAttributeValues);
            // The text is the value names joined with ",", so values "red" and "blue" give
            // "red,blue".
            selectedFilterAttribute.setSelectedValueText(StringUtils.joinNonEmpty(",", selectedValues));
        }
        return selectedFilterAttribute;
    }

    public static FullFilterInfo toFullFilterInfo(CategoryFilters categoryFilters) {
        if (categoryFilters == null) {
            return null;
        }
        FullFilterInfo fullFilterInfo = new FullFilterInfo();
        // The stored sort identifier is turned back into a SortType. Both price bounds are
        // restored as they were stored.
        fullFilterInfo.setSortType(SortType.fromIdentifier(categoryFilters.sortType));
        fullFilterInfo.setCurrentMinPrice(categoryFilters.minPrice);
        fullFilterInfo.setCurrentMaxPrice(categoryFilters.maxPrice);
        // Attributes are set only when there are stored filters. A null FilterAttribute is skipped
        // rather than added as null.
        if (CollectionUtils.isNotEmpty(categoryFilters.filters)) {
            List<SelectedFilterAttribute> selectedAttributes = new ArrayList<>();
            for (FilterAttribute filterAttribute : categoryFilters.filters) {
                SelectedFilterAttribute selectedFilterAttribute = toSelectedFilterAttribute(filterAttribute);
                if (selectedFilterAttribute != null) {
                    selectedAttributes.add(selectedFilterAttribute);
                }
            }
            fullFilterInfo.setAttributes(selectedAttributes);
        }
        return fullFilterInfo;
    }

    public static FilterAttributeValue toFilterAttributeValue(com.renrevia.sklad.data.db.FilterAttributeValue filterAttributeValue) {
        if (filterAttributeValue == null) {
            return null;
        }
        FilterAttributeValue attributeValue = new FilterAttributeValue();
        // The stored value text becomes the display name, and its serverId becomes the id.
        attributeValue.setName(filterAttributeValue.value);
        attributeValue.setId(filterAttributeValue.serverId);
        return attributeValue;
    }

    private static SelectedFilterAttribute toSelectedFilterAttributeFromDto(AttributeFilterDto attributeFilterDto) {
        // Both ids are required, because the type id keys the attribute and the DTO id keys its
        // single value.
        if (attributeFilterDto == null || attributeFilterDto.getId() == null || attributeFilterDto.getTypeId() == null) {
            return null;
        }
        SelectedFilterAttribute filterAttribute = new SelectedFilterAttribute();
        // The DTO's typeId and typeName describe the attribute, while its own id and name describe
        // the one value it carries.
        filterAttribute.setId(attributeFilterDto.getTypeId());
        filterAttribute.setName(attributeFilterDto.getTypeName());
        FilterAttributeValue attributeValue = new FilterAttributeValue();
        attributeValue.setId(attributeFilterDto.getId());
        attributeValue.setName(attributeFilterDto.getName());
        // The value is copied into an ArrayList because singletonList cannot grow, and merging in
        // toSelectedFilterAttributes appends to this list.
        filterAttribute.setFilterAttributeValues(new ArrayList<>(Collections.singletonList(attributeValue)));
        return filterAttribute;
    }

    private static float maxOfPrice(MinMaxPriceDto minMaxPriceDto) {
        // A missing group or missing max gives 0f, which maxPrice then treats as the lowest
        // possible maximum.
        return minMaxPriceDto != null && minMaxPriceDto.getMax() != null ? minMaxPriceDto.getMax() : 0f;
    }

    private static float minOfPrice(MinMaxPriceDto minMaxPriceDto) {
        return minMaxPriceDto != null && minMaxPriceDto.getMin() != null ? minMaxPriceDto.getMin() : 0f;
    }
}

/*
 * ObjectBox entity holding a category's filter state: chosen attribute filters, price bounds with
 * the user's selected range, and a sort type. isDefault tells whether anything differs from the
 * unfiltered state.
 */
package com.renrevia.sklad.data.db;

import com.renrevia.sklad.data.remote.dto.SortType;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class CategoryFilters {
    public long id;

    public ToMany<FilterAttribute> filters = new ToMany<>(this, CategoryFiltersEntityInfo.filters);

    public long categoryId;

    public String groupProductId;

    public boolean isSubTypes;

    public int minPrice;
    public int maxPrice;
    public int selectedMinPrice;
    public int selectedMaxPrice;
    public String sortType;


    transient BoxStore __boxStore;

    public CategoryFilters() {
    }

    /**
     * A null groupProductId becomes an empty string, and the selected range starts as the whole
     * minPrice..maxPrice range.
     */
    public CategoryFilters(long categoryId, String groupProductId, boolean isSubTypes, int minPrice, int maxPrice, String sortType) {
        this.categoryId = categoryId;
        this.groupProductId = groupProductId == null ? "" : groupProductId;
        this.isSubTypes = isSubTypes;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.sortType = sortType;
        this.selectedMinPrice = minPrice;
        this.selectedMaxPrice = maxPrice;
    }

    /**
     * True when the selected range equals the full one, no filters are set, and sortType is null
     * or matches SortType.NONE ignoring case; selecting 100..500 within 0..900 makes it false.
     */
    public boolean isDefault() {
        return (minPrice == selectedMinPrice && maxPrice == selectedMaxPrice)
                && (filters == null || filters.isEmpty())
                && (sortType == null || sortType.equalsIgnoreCase(SortType.NONE.getIdentifier()));
    }
}

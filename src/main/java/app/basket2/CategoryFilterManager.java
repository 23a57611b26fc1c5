/*
 * Persists per-category listing filters in ObjectBox: one CategoryFilters record per root category
 * id, product group id and sub-types flag. Each record holds a sort type, a price range and a list
 * of FilterAttribute entries, each with FilterAttributeValue entries. Every public method first
 * resolves the record through findFilters, then reads it, or edits it along with the attribute and
 * value boxes and writes it back with filtersBox.put. When no record exists, readers fall back to
 * defaults (0 prices, defaultSort, null or empty values), and most writers build a record and
 * store it at the end.
 */
package app.basket2;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.db.CategoryFilters;
import com.renrevia.sklad.data.db.CategoryFiltersEntityInfo;
import com.renrevia.sklad.data.db.FilterAttribute;
import com.renrevia.sklad.data.db.FilterAttributeEntityInfo;
import com.renrevia.sklad.data.db.FilterAttributeValue;
import com.renrevia.sklad.data.db.FilterAttributeValueEntityInfo;
import com.renrevia.sklad.data.remote.dto.SortType;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Iterator;
import java.util.List;

public class CategoryFilterManager {
    /**
     * Sort reported by getSortType when no record exists for the key.
     */
    public static final SortType defaultSort = SortType.POPULARITY;
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static CategoryFilterManager instance;
    private final Box<FilterAttribute> attributeBox;
    private final Box<CategoryFilters> filtersBox;
    private final Box<FilterAttributeValue> valueBox;

    /**
     * Opens the three boxes from the application's BoxStore, so the application object and its
     * store must already be initialised when an instance is built.
     */
    public CategoryFilterManager() {
        attributeBox = AprilApp.getInstance().getBoxStore().boxFor(FilterAttribute.class);
        filtersBox = AprilApp.getInstance().getBoxStore().boxFor(CategoryFilters.class);
        valueBox = AprilApp.getInstance().getBoxStore().boxFor(FilterAttributeValue.class);
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CategoryFilterManager getInstance() {
        if (instance == null) instance = new CategoryFilterManager();
        return instance;
    }

    /**
     * Returns the record whose category id, group id and sub-types flag all match, or null when
     * none does. Group ids are compared case-insensitively, so a record stored with group "Gx" is
     * found for "gx". A null groupId is matched as the empty string.
     */
    private CategoryFilters findFilters(long rootCategoryId, String groupId, boolean isSubTypes) {
        if (groupId == null) groupId = "";
        return filtersBox.query()
                .equal(CategoryFiltersEntityInfo.categoryId, rootCategoryId).and()
                .equal(CategoryFiltersEntityInfo.groupProductId, groupId, QueryBuilder.StringOrder.CASE_INSENSITIVE).and()
                .equal(CategoryFiltersEntityInfo.isSubTypes, isSubTypes)
                .build().findFirst();
    }

    /**
     * Builds a record with zero prices and no sort identifier but does not store it; two calls
     * give two separate unsaved objects.
     */
    public CategoryFilters createFilters(long rootCategoryId, String groupId, boolean isSubTypes) {
        return new CategoryFilters(rootCategoryId, groupId, isSubTypes, 0, 0, null);
    }

    /**
     * Returns the stored record when findFilters finds one, otherwise a fresh unsaved record from
     * createFilters.
     */
    public CategoryFilters getOrCreateFilters(long rootCategoryId, String groupId, boolean isSubTypes) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if(filters != null){
            return filters;
        }
        else{
            return createFilters(rootCategoryId, groupId, isSubTypes);
        }
    }

    /**
     * Adds (isAdd true) or removes one attribute value for the key, then always puts the filters
     * record, so a call for a key with no record stores one even when removing. The attribute is
     * looked up by its server attribute id with the record's id as parent; values are matched by
     * server value id with the attribute's id as parent.
     */
    public void updateFilterValue(long rootCategoryId, String groupId, boolean isSubTypes,
                                  long attrId, String attrName, long valueId,
                                  String value,
                                  boolean isAdd) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters == null) {
            filters = new CategoryFilters(rootCategoryId, groupId, isSubTypes, 0, 0, null);
        }


        FilterAttribute attribute = attributeBox.query()
                .equal(FilterAttributeEntityInfo.attributeIdProperty, attrId)
                .equal(FilterAttributeEntityInfo.parentIdProperty, filters.id)
                .build()
                .findFirst();

        // New attribute: it is built with its single value and attached to filters.filters, and
        // the filtersBox.put at the end writes the record.
        if (isAdd) {
            if (attribute == null) {
                FilterAttribute filterAttribute = new FilterAttribute(attrId, attrName);
                filterAttribute.values.add(new FilterAttributeValue(valueId, value));
                filters.filters.add(filterAttribute);

            } else {
                // Attribute already stored: a value whose server id is already under this
                // attribute is a duplicate and changes nothing. Otherwise the value is added, the
                // attribute is put at once, and the attribute is attached to filters.filters
                // again.
                FilterAttributeValue attributeValue = valueBox.query()
                        .equal(FilterAttributeValueEntityInfo.serverIdProperty, valueId)
                        .equal(FilterAttributeValueEntityInfo.parentIdProperty, attribute.id)
                        .build().findFirst();

                if (attributeValue == null) {
                    attribute.values.add(new FilterAttributeValue(valueId, value));

                    attributeBox.put(attribute);
                    filters.filters.add(attribute);
                }
            }


        } else {
            // remove
            if (attribute != null) {
                // Remove path: deletes the stored value row by its box id when found; an unknown
                // attribute or value leaves the boxes untouched apart from the final put.
                FilterAttributeValue attributeValue = valueBox.query()
                        .equal(FilterAttributeValueEntityInfo.serverIdProperty, valueId)
                        .equal(FilterAttributeValueEntityInfo.parentIdProperty, attribute.id)
                        .build().findFirst();

                // remove from local storage
                if (attributeValue != null) {
                    valueBox.remove(attributeValue.id);
                }

                // Deletes the attribute when its values list reports no entries.
                if (attribute.values.size() <= 0) {
                    attributeBox.remove(attribute);
                }
            }


        }

        // Runs on every path, including remove calls that found nothing, so the record for this
        // key exists afterwards.
        filtersBox.put(filters);
    }

    /**
     * True only when a stored record exists and its isDefault() returns false; a key never saved
     * counts as having no active filters.
     */
    public boolean hasActiveFilters(long rootCategoryId, String groupId, boolean isSubTypes) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        return filters != null && !filters.isDefault();
    }

    /**
     * With no record this does nothing. Otherwise it deletes the matching attribute if there is
     * one, then deletes the whole record for the key, whether or not the attribute was found.
     */
    public void deleteAttribute(long rootCategoryId, String groupId, boolean isSubTypes, long attribuId) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters == null) return;

        FilterAttribute attr = attributeBox.query()
                .equal(FilterAttributeEntityInfo.parentIdProperty, filters.id)
                .equal(FilterAttributeEntityInfo.attributeIdProperty, attribuId)
                .build()
                .findFirst();

        if (attr != null) {
            attributeBox.remove(attr);
        }
        filtersBox.remove(filters);
    }

    /**
     * Removes, in order, the value rows of every attribute whose parent is this record, then the
     * attributes in filters.filters, then the record itself. Afterwards findFilters returns null
     * for this key and readers fall back to defaults.
     */
    public void clearFilters(long rootCategoryId, String groupId, boolean isSubTypes) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters != null) {
            List<FilterAttribute> attributes = attributeBox.query()
                    .equal(FilterAttributeEntityInfo.parentIdProperty, filters.id)
                    .build()
                    .find();
            if (attributes.size() > 0) {
                for (FilterAttribute attribute : attributes) {
                    valueBox.remove(attribute.values);
                }
            }
            attributeBox.remove(filters.filters);
            filtersBox.remove(filters);
        }
    }

    /**
     * Returns the matching attribute's values field itself, or null when the record or the
     * attribute is missing, so callers must handle null rather than an empty list.
     */
    public List<FilterAttributeValue> getAttributeValues(long rootCategoryId, String groupId, boolean isSubTypes, long attributeServerId) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters != null) {
            FilterAttribute filterAttribute = attributeBox.query()
                    .equal(FilterAttributeEntityInfo.attributeIdProperty, attributeServerId)
                    .equal(FilterAttributeEntityInfo.parentIdProperty, filters.id)
                    .build()
                    .findFirst();

            return filterAttribute != null ? filterAttribute.values : null;
        }
        return null;
    }

    /**
     * Joins the attribute's value texts with ", ", putting the separator only between items.
     * Values "Red" and "Blue" give "Red, Blue", a single value gives just that value, and a
     * missing record or attribute gives "".
     */
    public String getAttributeValuesText(long rootCategoryId, String groupId, boolean isSubTypes, long attributeServerId) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters != null) {
            FilterAttribute filterAttribute = attributeBox.query()
                    .equal(FilterAttributeEntityInfo.attributeIdProperty, attributeServerId)
                    .equal(FilterAttributeEntityInfo.parentIdProperty, filters.id)
                    .build().findFirst();

            if (filterAttribute != null) {
                StringBuilder builder = new StringBuilder();
                for (Iterator<FilterAttributeValue> iterator = filterAttribute.values.iterator(); iterator.hasNext(); ) {
                    FilterAttributeValue attributeValue = iterator.next();
                    builder.append(attributeValue.value);
                    if (iterator.hasNext()) builder.append(", ");
                }

                return builder.toString();
            }
        }
        return "";
    }

    /**
     * Both price getters return the stored bound, or 0 when no record exists, so a missing record
     * looks the same as a stored 0.
     */
    public int getMinPrice(long rootCategoryId, String groupId, boolean isSubTypes) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters != null) {
            return filters.minPrice;
        } else return 0;
    }

    public int getMaxPrice(long rootCategoryId, String groupId, boolean isSubTypes) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters != null) {
            return filters.maxPrice;
        } else return 0;
    }

    /**
     * Stores the sort identifier, creating a record with zero prices if none exists; sortType must
     * be non-null because getIdentifier is called on it.
     */
    public void setSortType(long rootCategoryId, String groupId, boolean isSubTypes, SortType sortType) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters == null) {
            filters = new CategoryFilters(rootCategoryId, groupId, isSubTypes, 0, 0, sortType.getIdentifier());
        } else {
            filters.sortType = sortType.getIdentifier();
        }
        filtersBox.put(filters);
    }


    /**
     * Converts the stored identifier back through SortType.fromIdentifier; a key with no record
     * yields defaultSort.
     */
    public SortType getSortType(long rootCategoryId, String groupId, boolean isSubTypes) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters != null) {
            return SortType.fromIdentifier(filters.sortType);
        } else return defaultSort;
    }

    /**
     * Seeds the price range. A new record gets minPrice and maxPrice through its constructor,
     * while an existing one is overwritten only when selectedMaxPrice is 0. With selectedMaxPrice
     * 0, a call with (100, 500) sets both the bounds and the selection to 100 and 500; with
     * selectedMaxPrice 300 the fields stay as they are, but the record is still put.
     */
    public void initPriceRange(long rootCategoryId, String groupId, boolean isSubTypes, int minPrice, int maxPrice) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);

        if (filters == null) {
            filters = new CategoryFilters(rootCategoryId, groupId, isSubTypes, minPrice, maxPrice, null);
        } else {
            if (filters.selectedMaxPrice == 0) {
                filters.minPrice = minPrice;
                filters.maxPrice = maxPrice;
                filters.selectedMinPrice = minPrice;
                filters.selectedMaxPrice = maxPrice;
            }
        }
        filtersBox.put(filters);
    }

    /**
     * Overwrites only the minPrice and maxPrice bounds and leaves the selected prices as stored; a
     * missing record is first created with zero prices.
     */
    public void setPriceRange(long rootCategoryId, String groupId, boolean isSubTypes, int minPrice, int maxPrice) {
        CategoryFilters filters = findFilters(rootCategoryId, groupId, isSubTypes);
        if (filters == null) {
            filters = new CategoryFilters(rootCategoryId, groupId, isSubTypes, 0, 0, null);
        }
        filters.minPrice = minPrice;
        filters.maxPrice = maxPrice;
        filtersBox.put(filters);
    }
}

/*
 * Describes the CategoryFilters entity to ObjectBox: store name, entity id 18, nine stored
 * properties, a to-many link to FilterAttribute, the cursor factory and the id getter.
 * CategoryFiltersCursor reads the id field of each Property here as the column id when it writes
 * an object. The filters relation lets that cursor store the attached FilterAttribute objects
 * after the filters row itself has its id.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Helper for type-safe access to properties based on Java fields instead of 'native' Strings.
 *
 */
public final class CategoryFiltersEntityInfo implements EntityInfo<CategoryFilters> {

    public static final Class<CategoryFilters> entityClass = CategoryFilters.class;

    public static final String dbName = "CategoryFilters";

    public static final CursorFactory<CategoryFilters> cursorFactory = new CategoryFiltersCursor.CategoryFiltersCursorFactory();

    public static final CategoryFiltersEntityInfo info = new CategoryFiltersEntityInfo();

    public static final int entityId = 18;
    public static final String entityName = "CategoryFilters";
    public static final Property<CategoryFilters> id = new Property<>(info, 0, 1, long.class, "id", true, "id");
    /**
     * Stored as a boolean column; CategoryFiltersCursor writes it as 1 or 0.
     */
    public static final Property<CategoryFilters> isSubTypes = new Property<>(info, 1, 6, boolean.class, "isSubTypes");
    public static final Property<CategoryFilters> categoryId = new Property<>(info, 2, 7, long.class, "categoryId");
    /**
     * groupProductId and sortType are the two string columns; when either is null the cursor
     * passes column id 0 for it, so no value is written for that field.
     */
    public static final Property<CategoryFilters> groupProductId = new Property<>(info, 3, 8, String.class, "groupProductId");
    /**
     * minPrice and maxPrice (ids 3 and 4) sit beside selectedMinPrice and selectedMaxPrice (ids 9
     * and 10), all int columns written in the same put call.
     */
    public static final Property<CategoryFilters> minPrice = new Property<>(info, 4, 3, int.class, "minPrice");
    public static final Property<CategoryFilters> maxPrice = new Property<>(info, 5, 4, int.class, "maxPrice");
    public static final Property<CategoryFilters> sortType = new Property<>(info, 6, 5, String.class, "sortType");
    public static final Property<CategoryFilters> selectedMinPrice = new Property<>(info, 7, 9, int.class, "selectedMinPrice");
    public static final Property<CategoryFilters> selectedMaxPrice = new Property<>(info, 8, 10, int.class, "selectedMaxPrice");

    /**
     * Ordinal order: each entry's index, from id at 0 to selectedMaxPrice at 8, matches the first
     * number passed to its Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CategoryFilters>[] allProperties = new Property[]{
            id, isSubTypes, categoryId, groupProductId, minPrice, maxPrice, sortType, selectedMinPrice,
            selectedMaxPrice
    };

    /**
     * To-many backlink: the filters of a CategoryFilters are the FilterAttribute objects whose
     * parentIdProperty column holds its id; FilterAttributeEntityInfo names its singleton instance
     * and its properties differently from this class.
     */
    public static final RelationInfo<CategoryFilters, FilterAttribute> filters = new RelationInfo<>(info, FilterAttributeEntityInfo.instance, new ToManyGetter<CategoryFilters, FilterAttribute>() {
                @Override
                public List<FilterAttribute> getToMany(CategoryFilters entity) {
                    return entity.filters;
                }
            },
            FilterAttributeEntityInfo.parentIdProperty, new ToOneGetter<FilterAttribute, CategoryFilters>() {
                @Override
                public ToOne<CategoryFilters> getToOne(FilterAttribute entity) {
                    return entity.parent;
                }
            });

    public static final Property<CategoryFilters> __ID_PROPERTY = id;

    public final Property<CategoryFilters>[] getAllProperties() {
        return allProperties;
    }

    public final String getEntityName() {
        return entityName;
    }

    public final Class<CategoryFilters> getEntityClass() {
        return entityClass;
    }

    public final String getDbName() {
        return dbName;
    }

    public final int getEntityId() {
        return entityId;
    }

    public final Property<CategoryFilters> getIdProperty() {
        return __ID_PROPERTY;
    }

    public final IdGetter<CategoryFilters> getIdGetter() {
        return idGetter;
    }

    public final CursorFactory<CategoryFilters> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Supplies the id used by CategoryFiltersCursor.getId, reading the public id field with no
     * checks.
     */
    static final class CategoryFiltersIdGetter implements IdGetter<CategoryFilters> {
        @Override
        public long getId(CategoryFilters object) {
            return object.id;
        }

    }

    final static CategoryFiltersIdGetter idGetter = new CategoryFiltersIdGetter();
}

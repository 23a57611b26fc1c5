package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link CategoryFilters}. Implements entity operations such as put (= update(insert)).
 *
 */
public final class CategoryFiltersCursor extends Cursor<CategoryFilters> {
    /**
     * Column ids are read once from the entity info and reused on every put. They must match the
     * property ids declared in CategoryFiltersEntityInfo.
     */
    private final static CategoryFiltersEntityInfo.CategoryFiltersIdGetter idGetter = CategoryFiltersEntityInfo.idGetter;
    private final static int isSubTypesColumnId = CategoryFiltersEntityInfo.isSubTypes.id;
    private final static int categoryIdColumnId = CategoryFiltersEntityInfo.categoryId.id;
    private final static int groupProductIdColumnId = CategoryFiltersEntityInfo.groupProductId.id;
    private final static int minPriceColumnId = CategoryFiltersEntityInfo.minPrice.id;
    private final static int maxPriceColumnId = CategoryFiltersEntityInfo.maxPrice.id;
    private final static int sortTypeColumnId = CategoryFiltersEntityInfo.sortType.id;
    private final static int selectedMinPriceColumnId = CategoryFiltersEntityInfo.selectedMinPrice.id;
    private final static int selectedMaxPriceColumnId = CategoryFiltersEntityInfo.selectedMaxPrice.id;

    public CategoryFiltersCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CategoryFiltersEntityInfo.info, boxStore);
    }

    @Override
    public long getId(CategoryFilters entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(CategoryFilters entity) {
        String groupProductId = entity.groupProductId;
        // A column id of 0 tells the native call to skip that slot, so a null string is left unset
        // instead of being written.
        int __id2 = groupProductId != null ? groupProductIdColumnId : 0;
        String sortType = entity.sortType;
        int __id6 = sortType != null ? sortTypeColumnId : 0;

        // The slots run three strings, one byte array, three longs, three ints, one float and one
        // double, and unused slots pass id 0. minPrice and maxPrice ride in long slots, and the
        // boolean goes in as 1 or 0. Flag 3 marks this single call as both the first and the
        // complete one for the object.
        long __assignedId = collect313311(this.cursor, entity.id, 3,
                __id2, groupProductId, __id6, sortType, 0, null, 0, null,
                categoryIdColumnId, entity.categoryId,
                minPriceColumnId, entity.minPrice,
                maxPriceColumnId, entity.maxPrice,
                selectedMinPriceColumnId, entity.selectedMinPrice,
                selectedMaxPriceColumnId, entity.selectedMaxPrice,
                isSubTypesColumnId, entity.isSubTypes ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // An id of 0 asks the store for a new one. Writing the assigned id back makes the next put
        // of this object an update, and the backlink step below needs it set.
        entity.id = __assignedId;

        // Apply post-put logic, such as ID relations or attaching entity store
        attachBoxStore(entity);

        // Put backlink(s) from FilterAttribute to CategoryFilters
        checkApplyToManyToDb(entity.filters, FilterAttribute.class);


        return __assignedId;
    }

    /**
     * Attach a store ({@link BoxStore}) to an entity instance to act upon it (e.g., to-many get)
     */
    private void attachBoxStore(CategoryFilters object) {
        object.__boxStore = this.boxStoreForEntities;
    }

    /**
     * Reached through CategoryFiltersEntityInfo.cursorFactory. Each call wraps a native cursor
     * bound to the given transaction.
     */
    static final class CategoryFiltersCursorFactory implements CursorFactory<CategoryFilters> {
        @Override
        public Cursor<CategoryFilters> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CategoryFiltersCursor(tx, cursor, boxStore);
        }
    }
}

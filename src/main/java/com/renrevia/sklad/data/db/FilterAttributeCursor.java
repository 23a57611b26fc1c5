package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link FilterAttribute}. Implements entity operations such as put (= update(insert)).
 *
 */
public final class FilterAttributeCursor extends Cursor<FilterAttribute> {
    private final static FilterAttributeEntityInfo.FilterAttributeIdGetter idGetter = FilterAttributeEntityInfo.idGetter;
    private final static int attributeIdColumnId = FilterAttributeEntityInfo.attributeIdProperty.id;
    private final static int nameColumnId = FilterAttributeEntityInfo.nameProperty.id;
    private final static int parentIdColumnId = FilterAttributeEntityInfo.parentIdProperty.id;

    public FilterAttributeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FilterAttributeEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(FilterAttribute entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(FilterAttribute entity) {

        // Store a new parent first so that its ID can be written
        {
            ToOne<CategoryFilters> __toOne = entity.parent;
            // This only applies to a parent that is set but not yet stored. Storing it first gives
            // getTargetId a real id to write below.
            if (__toOne != null && __toOne.internalRequiresPutTarget()) {
                Cursor<CategoryFilters> targetCursor = getRelationTargetCursor(CategoryFilters.class);
                try {
                    __toOne.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally so the extra cursor is released even if putting the parent
                    // throws.
                    targetCursor.close();
                }
            }
        }

        String name = entity.name;
        int __id2 = name != null ? nameColumnId : 0;

        // name fills the first string slot, and attributeId and the parent id fill the first two
        // long slots. Every other slot passes id 0 and is skipped, as is a null name. Flag 3 marks
        // one complete call.
        long __assignedId = collect313311(this.cursor, entity.id, 3,
                __id2, name, 0, null, 0, null, 0, null,
                attributeIdColumnId, entity.attributeId,
                parentIdColumnId, entity.parent.getTargetId(), 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id must be set before the to-many step below, because each value's parent id points
        // at it.
        entity.id = __assignedId;

        // Apply post-put logic, such as ID relations or attaching entity store
        attachBoxStore(entity);

        // Put backlink(s) from FilterAttributeValue to FilterAttribute
        checkApplyToManyToDb(entity.values, FilterAttributeValue.class);


        return __assignedId;
    }

    /**
     * Attach a store ({@link BoxStore}) to an entity instance to act upon it (e.g., to-many get)
     */
    private void attachBoxStore(FilterAttribute object) {
        object.__boxStore = this.boxStoreForEntities;
    }

    /**
     * Reached through FilterAttributeEntityInfo.cursorFactory for each transaction that needs this
     * cursor.
     */
    static final class FilterAttributeCursorFactory implements CursorFactory<FilterAttribute> {
        @Override
        public Cursor<FilterAttribute> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FilterAttributeCursor(tx, cursor, boxStore);
        }
    }
}

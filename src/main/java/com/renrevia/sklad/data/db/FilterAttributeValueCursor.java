package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link FilterAttributeValue}. Implements entity operations such as put (= update(insert)).
 *
 */
public final class FilterAttributeValueCursor extends Cursor<FilterAttributeValue> {
    private final static FilterAttributeValueEntityInfo.FilterAttributeValueIdGetter idGetter = FilterAttributeValueEntityInfo.idGetter;
    private final static int serverIdColumnId = FilterAttributeValueEntityInfo.serverIdProperty.id;
    private final static int valueColumnId = FilterAttributeValueEntityInfo.valueProperty.id;
    private final static int parentIdColumnId = FilterAttributeValueEntityInfo.parentIdProperty.id;

    public FilterAttributeValueCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FilterAttributeValueEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(FilterAttributeValue entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(FilterAttributeValue entity) {

        // Store a new parent first so that its ID can be written
        {
            ToOne<FilterAttribute> __toOne = entity.parent;
            // Only a parent that is set but not yet stored gets put here, so that getTargetId
            // returns its new id for the parent column.
            if (__toOne != null && __toOne.internalRequiresPutTarget()) {
                Cursor<FilterAttribute> targetCursor = getRelationTargetCursor(FilterAttribute.class);
                try {
                    __toOne.internalPutTarget(targetCursor);
                } finally {
                    // Closed in finally so the relation cursor is released even when storing the
                    // parent fails.
                    targetCursor.close();
                }
            }
        }

        String value = entity.value;
        int __id2 = value != null ? valueColumnId : 0;

        // value fills the first string slot and is skipped when null. serverId and the parent id
        // fill the first two long slots, and all remaining slots pass id 0. Flag 3 marks one
        // complete call.
        long __assignedId = collect313311(this.cursor, entity.id, 3,
                __id2, value, 0, null, 0, null, 0, null,
                serverIdColumnId, entity.serverId,
                parentIdColumnId, entity.parent.getTargetId(), 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so later puts update this row and children can refer to it.
        entity.id = __assignedId;

        // Apply post-put logic, such as ID relations or attaching entity store
        attachBoxStore(entity);

        // There is no to-many step because this entity only has the parent link.
        return __assignedId;
    }

    /**
     * Attach a store ({@link BoxStore}) to an entity instance to act upon it (e.g., to-many get)
     */
    private void attachBoxStore(FilterAttributeValue object) {
        object.__boxStore = this.boxStoreForEntities;
    }

    /**
     * Reached through FilterAttributeValueEntityInfo.cursorFactory.
     */
    static final class FilterAttributeValueCursorFactory implements CursorFactory<FilterAttributeValue> {
        @Override
        public Cursor<FilterAttributeValue> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FilterAttributeValueCursor(tx, cursor, boxStore);
        }
    }
}

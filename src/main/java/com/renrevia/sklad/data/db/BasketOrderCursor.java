/*
 * ObjectBox cursor that writes a BasketOrder row. put stores the id and type in one native call,
 * writes the returned id back, attaches the store and then applies pending changes to the products
 * relation. The factory hands new cursors to the store.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for "BasketOrder".
 */
public final class BasketOrderCursor extends Cursor<BasketOrder> {
    private static final BasketOrderEntityInfo.BasketOrderIdGetter idProperty = BasketOrderEntityInfo.idGetter;
    private final static int typeProperty = BasketOrderEntityInfo.type.id;

    public BasketOrderCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BasketOrderEntityInfo.info, boxStore);
    }

    @Override
    public long getId(BasketOrder entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(BasketOrder entity) {
        // Only type is written besides the id; the returned id is assigned before the relation
        // step, which needs it to link the products.
        long id = collect004000(cursor, entity.id, 3, typeProperty, entity.type, 0, 0, 0, 0, 0, 0);
        entity.id = id;

        attachBoxStore(entity);
        checkApplyToManyToDb(entity.products, BasketProduct.class);
        return id;
    }

    private void attachBoxStore(BasketOrder entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class BasketOrderCursorFactory implements io.objectbox.internal.CursorFactory<BasketOrder> {

        @Override
        public io.objectbox.Cursor<BasketOrder> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new BasketOrderCursor(tx, rawCursor, boxStore);
        }
    }
}

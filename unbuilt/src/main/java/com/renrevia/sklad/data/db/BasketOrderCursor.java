package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for "BasketOrder".
 */
public final class BasketOrderCursor extends Cursor<BasketOrder> {
    private static final BasketOrderEntityInfo.IdGetter idProperty = BasketOrderEntityInfo.idGetter;
    private final static int typeProperty = BasketOrderEntityInfo.typeProperty.c;

    public BasketOrderCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BasketOrderEntityInfo.instance, boxStore);
    }

    @Override
    public long q(BasketOrder entity) {
        return idProperty.a(entity);
    }

    /**
     * Writes id and type in one call and stores the returned id on the entity. Only then is the
     * store attached and entity.products passed to b.
     */
    @Override
    public long J(BasketOrder entity) {
        long id = collect004000(b, entity.id, 3, typeProperty, entity.type, 0, 0, 0, 0, 0, 0);
        entity.id = id;

        attachBoxStore(entity);
        b(entity.products, BasketProduct.class);
        return id;
    }

    private void attachBoxStore(BasketOrder entity) {
        entity.__boxStore = d;
    }

    static final class BasketOrderCursorFactory implements sl.a_2<BasketOrder> {

        @Override
        public io.objectbox.Cursor<BasketOrder> a(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new BasketOrderCursor(tx, rawCursor, boxStore);
        }
    }
}

/*
 * Writes FavoriteProduct objects to ObjectBox. FavoriteProductCursorFactory builds a cursor for a
 * given transaction and native cursor handle, put sends the three data fields in one native call
 * and copies the assigned id back, and getId reads the id through the shared getter from
 * FavoriteProductEntityInfo.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link FavoriteProduct}. Implements entity operations such as put (= update(insert)).
 *
 */
public final class FavoriteProductCursor extends Cursor<FavoriteProduct> {
    private final static FavoriteProductEntityInfo.FavoriteProductIdGetter idGetter = FavoriteProductEntityInfo.idGetter;
    private final static int productIdColumnId = FavoriteProductEntityInfo.productId.id;
    private final static int receivedFromServerColumnId = FavoriteProductEntityInfo.receivedFromServer.id;
    private final static int isFavoriteColumnId = FavoriteProductEntityInfo.isFavorite.id;

    public FavoriteProductCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavoriteProductEntityInfo.info, boxStore);
    }

    @Override
    public long getId(FavoriteProduct entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(FavoriteProduct entity) {

        // All three data fields go into long slots: the booleans become 1 or 0, and the trailing
        // pair with column id 0 carries no value.
        long __assignedId = collect004000(this.cursor, entity.id, 3,
                productIdColumnId, entity.productId,
                receivedFromServerColumnId, (entity.receivedFromServer ? 1 : 0),
                isFavoriteColumnId, (entity.isFavorite ? 1 : 0),
                0, 0L);
        // Writing the returned id back means an object first put with id 0 is updated by a later
        // put instead of being inserted again.
        entity.id = __assignedId;

        return __assignedId;
    }

    static final class FavoriteProductCursorFactory implements CursorFactory<FavoriteProduct> {
        @Override
        public Cursor<FavoriteProduct> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FavoriteProductCursor(tx, cursor, boxStore);
        }
    }
}

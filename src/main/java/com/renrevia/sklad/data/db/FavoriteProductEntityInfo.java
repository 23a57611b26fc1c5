/*
 * Describes the FavoriteProduct entity to ObjectBox: store name, entity id 21, four properties,
 * the cursor factory and the id getter. FavoriteProductCursor takes the id of each Property as the
 * column id it writes.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Helper for type-safe access to properties based on Java fields instead of 'native' Strings.
 *
 */
public final class FavoriteProductEntityInfo implements EntityInfo<FavoriteProduct> {

    public static final Class<FavoriteProduct> entityClass = FavoriteProduct.class;

    public static final String dbName = "FavoriteProduct";

    public static final CursorFactory<FavoriteProduct> cursorFactory = new FavoriteProductCursor.FavoriteProductCursorFactory();

    public static final FavoriteProductEntityInfo info = new FavoriteProductEntityInfo();

    public static final int entityId = 21;
    public static final String entityName = "FavoriteProduct";
    /**
     * Property ids are 1, 2, 4 and 6 while ordinals run 0 to 3; the cursor writes by id, and
     * allProperties is ordered by ordinal.
     */
    public static final Property<FavoriteProduct> id = new Property<>(info, 0, 1, long.class, "id", true, "id");
    public static final Property<FavoriteProduct> productId = new Property<>(info, 1, 2, long.class, "productId");
    public static final Property<FavoriteProduct> receivedFromServer = new Property<>(info, 2, 4, boolean.class, "receivedFromServer");
    public static final Property<FavoriteProduct> isFavorite = new Property<>(info, 3, 6, boolean.class, "isFavorite");

    /**
     * Array order follows the ordinals, id first through isFavorite last, so each index equals the
     * first number given to that Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FavoriteProduct>[] allProperties = new Property[]{
            id, productId, receivedFromServer, isFavorite
    };

    public static final Property<FavoriteProduct> __ID_PROPERTY = id;

    public final Property<FavoriteProduct>[] getAllProperties() {
        return allProperties;
    }

    public final String getEntityName() {
        return entityName;
    }

    public final Class<FavoriteProduct> getEntityClass() {
        return entityClass;
    }

    public final String getDbName() {
        return dbName;
    }

    public final int getEntityId() {
        return entityId;
    }

    public final Property<FavoriteProduct> getIdProperty() {
        return __ID_PROPERTY;
    }

    public final IdGetter<FavoriteProduct> getIdGetter() {
        return idGetter;
    }

    public final CursorFactory<FavoriteProduct> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the public id field; FavoriteProductCursor.getId delegates to the single instance
     * below.
     */
    static final class FavoriteProductIdGetter implements IdGetter<FavoriteProduct> {
        @Override
        public long getId(FavoriteProduct object) {
            return object.id;
        }

    }

    /**
     * Shared by getIdGetter and by FavoriteProductCursor, which keeps its own static reference to
     * it.
     */
    final static FavoriteProductIdGetter idGetter = new FavoriteProductIdGetter();
}

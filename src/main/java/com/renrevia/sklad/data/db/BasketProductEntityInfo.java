/*
 * Describes the BasketProduct entity to ObjectBox: store name, numeric entity id, twenty-five
 * stored properties, the to-one link to the owning BasketOrder, the cursor factory and the id
 * getter. Each Property pairs an ordinal, its index in allProperties, with a property id that does
 * not follow that order; for example productId has ordinal 1 but id 18. The parent relation here
 * and BasketOrderEntityInfo.products share the parentId column, so one stored parent id serves
 * both directions.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Helper for type-safe access to properties based on Java fields instead of 'native' Strings.
 *
 */
public final class BasketProductEntityInfo implements EntityInfo<BasketProduct> {

    public static final Class<BasketProduct> entityClass = BasketProduct.class;

    public static final String dbName = "BasketProduct";

    public static final CursorFactory<BasketProduct> cursorFactory = new BasketProductCursor.BasketProductCursorFactory();

    public static final BasketProductEntityInfo info = new BasketProductEntityInfo();

    public static final int entityId = 14;
    public static final String entityName = "BasketProduct";
    /**
     * Ordinal 0 and id 1, flagged as the ID property with database name id; getIdProperty returns
     * this same object through __ID_PROPERTY.
     */
    public static final Property<BasketProduct> id = new Property<>(info, 0, 1, long.class, "id", true, "id");
    public static final Property<BasketProduct> productId = new Property<>(info, 1, 18, long.class, "productId");
    public static final Property<BasketProduct> name = new Property<>(info, 2, 3, String.class, "name");
    /**
     * price, loyalPrice and rankPrice are three separate double columns with ids 4, 16 and 17;
     * none is derived from another in this class.
     */
    public static final Property<BasketProduct> price = new Property<>(info, 3, 4, double.class, "price");
    public static final Property<BasketProduct> loyalPrice = new Property<>(info, 4, 16, double.class, "loyalPrice");
    public static final Property<BasketProduct> rankPrice = new Property<>(info, 5, 17, double.class, "rankPrice");
    public static final Property<BasketProduct> count = new Property<>(info, 6, 5, int.class, "count");
    public static final Property<BasketProduct> categoryId = new Property<>(info, 7, 19, long.class, "categoryId");
    public static final Property<BasketProduct> rating = new Property<>(info, 8, 12, String.class, "rating");
    public static final Property<BasketProduct> photo = new Property<>(info, 9, 14, String.class, "photo");
    public static final Property<BasketProduct> allowDelivery = new Property<>(info, 10, 20, boolean.class, "allowDelivery");
    /**
     * Recorded with the boxed Long type rather than long, so a null value is representable here,
     * unlike the primitive long columns such as productId and categoryId.
     */
    public static final Property<BasketProduct> deliveryRuleId = new Property<>(info, 11, 36, Long.class, "deliveryRuleId");
    public static final Property<BasketProduct> bonuses = new Property<>(info, 12, 22, float.class, "bonuses");
    public static final Property<BasketProduct> limitWithCard = new Property<>(info, 13, 25, int.class, "limitWithCard");
    public static final Property<BasketProduct> limitWithoutCard = new Property<>(info, 14, 26, int.class, "limitWithoutCard");
    public static final Property<BasketProduct> isInStock = new Property<>(info, 15, 27, boolean.class, "isInStock");
    public static final Property<BasketProduct> isSiteSellRemains = new Property<>(info, 16, 28, boolean.class, "isSiteSellRemains");
    public static final Property<BasketProduct> isOrderRcNoRc = new Property<>(info, 17, 33, boolean.class, "isOrderRcNoRc");
    /**
     * Likewise recorded as boxed Boolean, allowing null, while every other flag in this class uses
     * primitive boolean.
     */
    public static final Property<BasketProduct> isAvailable = new Property<>(info, 18, 29, Boolean.class, "isAvailable");
    public static final Property<BasketProduct> stickerText = new Property<>(info, 19, 30, String.class, "stickerText");
    public static final Property<BasketProduct> cardProject = new Property<>(info, 20, 31, String.class, "cardProject");
    public static final Property<BasketProduct> isRecipe = new Property<>(info, 21, 32, boolean.class, "isRecipe");
    public static final Property<BasketProduct> sourceId = new Property<>(info, 22, 34, long.class, "sourceId");
    public static final Property<BasketProduct> isUnifiedParams = new Property<>(info, 23, 35, boolean.class, "isUnifiedParams");
    /**
     * Column holding the id of the owning BasketOrder; it has the last ordinal, 24, is the only
     * property here given the extra true argument, and both parent below and
     * BasketOrderEntityInfo.products read it.
     */
    public static final Property<BasketProduct> parentId = new Property<>(info, 24, 15, long.class, "parentId", true);

    /**
     * Must list every property in ordinal order: each entry's array index equals the first number
     * in its constructor, from id at 0 through parentId at 24.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BasketProduct>[] allProperties = new Property[]{
            id, productId, name, price, loyalPrice, rankPrice, count, categoryId, rating, photo,
            allowDelivery, deliveryRuleId, bonuses, limitWithCard, limitWithoutCard, isInStock,
            isSiteSellRemains, isOrderRcNoRc, isAvailable, stickerText, cardProject, isRecipe,
            sourceId, isUnifiedParams, parentId
    };

    public static final Property<BasketProduct> __ID_PROPERTY = id;

    /**
     * To-one side of the order link: a product's parent is resolved from its parentId column via
     * entity.parent, the same getter BasketOrderEntityInfo passes for its backlink.
     */
    public static final RelationInfo<BasketProduct, BasketOrder> parent = new RelationInfo<>(info, BasketOrderEntityInfo.info,
            BasketProductEntityInfo.parentId, new ToOneGetter<BasketProduct, BasketOrder>() {
                        @Override
                        public ToOne<BasketOrder> getToOne(BasketProduct entity) {
                            return entity.parent;
                        }
                    });

    public final Property<BasketProduct>[] getAllProperties() {
        return allProperties;
    }

    public final String getEntityName() {
        return entityName;
    }

    public final Class<BasketProduct> getEntityClass() {
        return entityClass;
    }

    public final String getDbName() {
        return dbName;
    }

    public final int getEntityId() {
        return entityId;
    }

    public final Property<BasketProduct> getIdProperty() {
        return __ID_PROPERTY;
    }

    public final IdGetter<BasketProduct> getIdGetter() {
        return idGetter;
    }

    public final CursorFactory<BasketProduct> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * Reads the id field directly; getIdGetter hands out the single shared instance created below.
     */
    static final class BasketProductIdGetter implements IdGetter<BasketProduct> {
        @Override
        public long getId(BasketProduct object) {
            return object.id;
        }

    }

    final static BasketProductIdGetter idGetter = new BasketProductIdGetter();
}

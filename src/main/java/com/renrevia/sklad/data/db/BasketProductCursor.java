/*
 * ObjectBox cursor that writes a BasketProduct row. put first stores the parent BasketOrder when
 * its relation needs it, then passes every field through four native collect calls. The strings go
 * in the first call, then longs, ints, the float and doubles follow, with booleans sent as 1 or 0.
 * Only the last call passes entity.id, and its result becomes the entity's id. The nested factory
 * builds cursors for the store.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "BasketProduct".
 */
public final class BasketProductCursor extends Cursor<BasketProduct> {
    /**
     * Each constant is the schema property id, looked up once from BasketProductEntityInfo; put
     * passes these ids beside the values they label.
     */
    private static final BasketProductEntityInfo.BasketProductIdGetter idProperty = BasketProductEntityInfo.idGetter;
    private final static int productIdProperty = BasketProductEntityInfo.productId.id;
    private final static int nameProperty = BasketProductEntityInfo.name.id;
    private final static int priceProperty = BasketProductEntityInfo.price.id;
    private final static int loyalPriceProperty = BasketProductEntityInfo.loyalPrice.id;
    private final static int rankPriceProperty = BasketProductEntityInfo.rankPrice.id;
    private final static int countProperty = BasketProductEntityInfo.count.id;
    private final static int categoryIdProperty = BasketProductEntityInfo.categoryId.id;
    private final static int ratingProperty = BasketProductEntityInfo.rating.id;
    private final static int photoProperty = BasketProductEntityInfo.photo.id;
    private final static int allowDeliveryProperty = BasketProductEntityInfo.allowDelivery.id;
    private final static int deliveryRuleIdProperty = BasketProductEntityInfo.deliveryRuleId.id;
    private final static int bonusesProperty = BasketProductEntityInfo.bonuses.id;
    private final static int limitWithCardProperty = BasketProductEntityInfo.limitWithCard.id;
    private final static int limitWithoutCardProperty = BasketProductEntityInfo.limitWithoutCard.id;
    private final static int isInStockProperty = BasketProductEntityInfo.isInStock.id;
    private final static int isSiteSellRemainsProperty = BasketProductEntityInfo.isSiteSellRemains.id;
    private final static int isOrderRcNoRcProperty = BasketProductEntityInfo.isOrderRcNoRc.id;
    private final static int isAvailableProperty = BasketProductEntityInfo.isAvailable.id;
    private final static int stickerTextProperty = BasketProductEntityInfo.stickerText.id;
    private final static int cardProjectProperty = BasketProductEntityInfo.cardProject.id;
    private final static int isRecipeProperty = BasketProductEntityInfo.isRecipe.id;
    private final static int sourceIdProperty = BasketProductEntityInfo.sourceId.id;
    private final static int isUnifiedParamsProperty = BasketProductEntityInfo.isUnifiedParams.id;
    private final static int parentProperty = BasketProductEntityInfo.parentId.id;

    public BasketProductCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BasketProductEntityInfo.info, boxStore);
    }

    @Override
    public long getId(BasketProduct entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(BasketProduct entity) {
        ToOne<BasketOrder> entitybasketOrder = entity.parent;
        // When entity.parent.internalRequiresPutTarget() holds, the parent is stored through
        // internalPutTarget with a BasketOrder cursor. The finally block closes it even on a throw.
        if (entitybasketOrder != null && entitybasketOrder.internalRequiresPutTarget()) {
            Cursor<BasketOrder> targetBasketOrder = getRelationTargetCursor(BasketOrder.class);
            try {
                entitybasketOrder.internalPutTarget(targetBasketOrder);
            } finally {
                targetBasketOrder.close();
            }
        }
        // A null string is sent with property id 0 instead of its real id, so that column gets no
        // value; with name null, idname is 0 and the pair passed is 0, null.
        String name = entity.name;
        int idname = name != null ? nameProperty : 0;
        String rating = entity.rating;
        int idrating = rating != null ? ratingProperty : 0;
        String photo = entity.photo;
        int idphoto = photo != null ? photoProperty : 0;
        String stickerText = entity.stickerText;
        int idstickerText = stickerText != null ? stickerTextProperty : 0;
        // This call carries the four strings only; it passes 0 as the id, and its return value is
        // not used.
        collect400000(cursor, 0, 1, idname, name, idrating, rating, idphoto, photo, idstickerText, stickerText);

        String cardProject = entity.cardProject;
        int idcardProject = cardProject != null ? cardProjectProperty : 0;
        Long deliveryRuleId = entity.deliveryRuleId;
        // A null deliveryRuleId likewise gets id 0 and value 0, which also keeps the null Long
        // from being unboxed.
        int collect313311Name = deliveryRuleId != null ? deliveryRuleIdProperty : 0;
        // Second call: cardProject, productId, categoryId, deliveryRuleId, count, both card
        // limits, bonuses and price; unused slots are 0 or null.
        collect313311(cursor, 0, 0, idcardProject, cardProject, 0, null, 0, null, 0, null, productIdProperty, entity.productId, categoryIdProperty, entity.categoryId, collect313311Name, deliveryRuleId != null ? deliveryRuleId : 0, countProperty, entity.count, limitWithCardProperty, entity.limitWithCard, limitWithoutCardProperty, entity.limitWithoutCard, bonusesProperty, entity.bonuses, priceProperty, entity.price);
        // Third call writes sourceId, the parent link and four flags as 1 or 0; reading
        // parent.getTargetId() here picks up the id the parent received in the block above.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, sourceIdProperty, entity.sourceId, parentProperty, entity.parent.getTargetId(), allowDeliveryProperty, entity.allowDelivery ? 1 : 0, isInStockProperty, entity.isInStock ? 1 : 0, isSiteSellRemainsProperty, entity.isSiteSellRemains ? 1 : 0, isOrderRcNoRcProperty, entity.isOrderRcNoRc ? 1 : 0, 0, 0, loyalPriceProperty, entity.loyalPrice);
        Boolean isAvailable = entity.isAvailable;
        int idIsAvailable = isAvailable != null ? isAvailableProperty : 0;
        // The ternary reads isAvailable only when idIsAvailable is nonzero, so a null Boolean is
        // never unboxed. This last call passes entity.id and returns the row id.
        long id = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, idIsAvailable, (idIsAvailable != 0 ? (isAvailable ? 1 : 0) : 0), isRecipeProperty, entity.isRecipe ? 1 : 0, isUnifiedParamsProperty, entity.isUnifiedParams ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, rankPriceProperty, entity.rankPrice);
        // Written back so a later put of the same object targets this row.
        entity.id = id;
        attachBoxStore(entity);
        return id;
    }

    private void attachBoxStore(BasketProduct entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Hands cursors for this entity to the store; each createCursor call builds a new cursor.
     */
    static final class BasketProductCursorFactory implements io.objectbox.internal.CursorFactory<BasketProduct> {
        @Override
        public io.objectbox.Cursor<BasketProduct> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new BasketProductCursor(tx, rawCursor, boxStore);
        }
    }
}

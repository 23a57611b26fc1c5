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
     * Property ids are read once, when this class is initialized.
     */
    private static final BasketProductEntityInfo.IdGetter idProperty = BasketProductEntityInfo.idGetter;
    private final static int productIdProperty = BasketProductEntityInfo.productIdProperty.c;
    private final static int nameProperty = BasketProductEntityInfo.nameProperty.c;
    private final static int priceProperty = BasketProductEntityInfo.priceProperty.c;
    private final static int loyalPriceProperty = BasketProductEntityInfo.loyalPriceProperty.c;
    private final static int rankPriceProperty = BasketProductEntityInfo.rankPriceProperty.c;
    private final static int countProperty = BasketProductEntityInfo.countProperty.c;
    private final static int categoryIdProperty = BasketProductEntityInfo.categoryIdProperty.c;
    private final static int ratingProperty = BasketProductEntityInfo.ratingProperty.c;
    private final static int photoProperty = BasketProductEntityInfo.photoProperty.c;
    private final static int allowDeliveryProperty = BasketProductEntityInfo.allowDeliveryProperty.c;
    private final static int deliveryRuleIdProperty = BasketProductEntityInfo.deliveryRuleIdProperty.c;
    private final static int bonusesProperty = BasketProductEntityInfo.bonusesProperty.c;
    private final static int limitWithCardProperty = BasketProductEntityInfo.limitWithCardProperty.c;
    private final static int limitWithoutCardProperty = BasketProductEntityInfo.limitWithoutCardProperty.c;
    private final static int isInStockProperty = BasketProductEntityInfo.isInStockProperty.c;
    private final static int isSiteSellRemainsProperty = BasketProductEntityInfo.isSiteSellRemainsProperty.c;
    private final static int isOrderRcNoRcProperty = BasketProductEntityInfo.isOrderRcNoRcProperty.c;
    private final static int isAvailableProperty = BasketProductEntityInfo.isAvailableProperty.c;
    private final static int stickerTextProperty = BasketProductEntityInfo.stickerTextProperty.c;
    private final static int cardProjectProperty = BasketProductEntityInfo.cardProjectProperty.c;
    private final static int isRecipeProperty = BasketProductEntityInfo.isRecipeProperty.c;
    private final static int sourceIdProperty = BasketProductEntityInfo.sourceIdProperty.c;
    private final static int isUnifiedParamsProperty = BasketProductEntityInfo.isUnifiedParamsProperty.c;
    private final static int parentProperty = BasketProductEntityInfo.parentIdProperty.c;

    public BasketProductCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BasketProductEntityInfo.instance, boxStore);
    }

    @Override
    public long q(BasketProduct entity) {
        return idProperty.a(entity);
    }

    /**
     * Writes one row through four collect calls. Only the last call passes entity.id, and its
     * result is the stored id; the first three pass 0 and their results are dropped.
     */
    @Override
    public long J(BasketProduct entity) {
        ToOne<BasketOrder> entitybasketOrder = entity.parent;
        // When entity.parent.h() holds, the parent is given a BasketOrder cursor through g. The
        // finally block closes that cursor even if g throws.
        if (entitybasketOrder != null && entitybasketOrder.h()) {
            Cursor<BasketOrder> targetBasketOrder = y(BasketOrder.class);
            try {
                entitybasketOrder.g(targetBasketOrder);
            } finally {
                targetBasketOrder.close();
            }
        }
        // When a nullable value is null, it is paired with id 0 instead of its property id. For
        // example, name "Aspirin" and a null rating give idname = nameProperty and idrating = 0.
        String name = entity.name;
        int idname = name != null ? nameProperty : 0;
        String rating = entity.rating;
        int idrating = rating != null ? ratingProperty : 0;
        String photo = entity.photo;
        int idphoto = photo != null ? photoProperty : 0;
        String stickerText = entity.stickerText;
        int idstickerText = stickerText != null ? stickerTextProperty : 0;
        collect400000(b, 0, 1, idname, name, idrating, rating, idphoto, photo, idstickerText, stickerText);

        String cardProject = entity.cardProject;
        int idcardProject = cardProject != null ? cardProjectProperty : 0;
        Long deliveryRuleId = entity.deliveryRuleId;
        // A null deliveryRuleId is sent as id 0 with value 0.
        int collect313311Name = deliveryRuleId != null ? deliveryRuleIdProperty : 0;
        collect313311(b, 0, 0, idcardProject, cardProject, 0, null, 0, null, 0, null, productIdProperty, entity.productId, categoryIdProperty, entity.categoryId, collect313311Name, deliveryRuleId != null ? deliveryRuleId : 0, countProperty, entity.count, limitWithCardProperty, entity.limitWithCard, limitWithoutCardProperty, entity.limitWithoutCard, bonusesProperty, entity.bonuses, priceProperty, entity.price);
        // Booleans are sent as 1 or 0. Slots paired with id 0 carry 0 or null.
        collect313311(b, 0, 0, 0, null, 0, null, 0, null, 0, null, sourceIdProperty, entity.sourceId, parentProperty, entity.parent.e(), allowDeliveryProperty, entity.allowDelivery ? 1 : 0, isInStockProperty, entity.isInStock ? 1 : 0, isSiteSellRemainsProperty, entity.isSiteSellRemains ? 1 : 0, isOrderRcNoRcProperty, entity.isOrderRcNoRc ? 1 : 0, 0, 0, loyalPriceProperty, entity.loyalPrice);
        Boolean isAvailable = entity.isAvailable;
        int idIsAvailable = isAvailable != null ? isAvailableProperty : 0;
        // A null isAvailable gives id 0 and value 0. True gives isAvailableProperty with 1, and
        // false gives isAvailableProperty with 0.
        long id = collect313311(b, entity.id, 2, 0, null, 0, null, 0, null, 0, null, idIsAvailable, (idIsAvailable != 0 ? (isAvailable ? 1 : 0) : 0), isRecipeProperty, entity.isRecipe ? 1 : 0, isUnifiedParamsProperty, entity.isUnifiedParams ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, rankPriceProperty, entity.rankPrice);
        // The id is written back before the store is attached.
        entity.id = id;
        attachBoxStore(entity);
        return id;
    }

    private void attachBoxStore(BasketProduct entity) {
        entity.__boxStore = d;
    }

    static final class BasketProductCursorFactory implements sl.a_2<BasketProduct> {
        @Override
        public io.objectbox.Cursor<BasketProduct> a(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new BasketProductCursor(tx, rawCursor, boxStore);
        }
    }
}

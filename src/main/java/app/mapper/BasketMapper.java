/*
 * Converts between the stored basket product record and the in-app basket item, one object at a
 * time, with a null check on each side. The two directions differ on empty input: a null
 * BasketInfo gives null, while a null BasketProduct gives a blank BasketInfo.
 */
package app.mapper;

import com.renrevia.sklad.data.db.BasketProduct;
import com.renrevia.sklad.data.entity.basket.BasketInfo;

public class BasketMapper {

    public static BasketProduct toBasketProduct(BasketInfo info) {
        BasketProduct basketProduct = null;
        if (info != null) {
            // Price, loyal price and rank price are written as 0.0 and count as 0 rather than read
            // from info, and the numeric rating is stored as text through String.valueOf.
            basketProduct = new BasketProduct(info.getProductId(), info.getName(), 0.0, 0.0, 0.0, 0, info.getCategoryId(),
                    String.valueOf(info.getRating()), info.getPhoto(), info.isAllowDelivery(), info.getDeliveryRuleId(),
                    info.getBonuses(), info.getLimitWithCard(), info.getLimitWithoutCard(), info.isInStock(),
                    info.isSiteSellRemains(), info.isOrderRcNoRc(), info.getAvailable(),
                    info.getStickerText(), info.getCardProject(), info.isRecipe(), info.isUnifiedParams());
        }
        return basketProduct;
    }

    public static BasketInfo toBasketInfo(BasketProduct product) {
        // All the price fields, count and rating are copied back here, and a null product gives an
        // empty BasketInfo instead of null.
        return product != null ? new BasketInfo(product.productId, product.name, product.price, product.loyalPrice, product.rankPrice, product.count, product.categoryId, product.rating,
                product.photo, product.allowDelivery, product.deliveryRuleId, product.bonuses, product.limitWithCard, product.limitWithoutCard,
                product.isInStock, product.isSiteSellRemains, product.isOrderRcNoRc, product.isAvailable, product.stickerText,
                product.cardProject, product.isRecipe, product.isUnifiedParams) : new BasketInfo();
    }
}

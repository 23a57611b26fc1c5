/*
 * ObjectBox entity for one basket line: product identity and display fields, three prices,
 * quantity, card limits, bonuses, and stock and delivery flags, linked to its BasketOrder through
 * the parent to-one relation. setPrices fills the prices from a Price. Equality is decided by
 * productId alone, so rows for the same product compare equal whatever their database id.
 */
package com.renrevia.sklad.data.db;

import com.renrevia.sklad.data.entity.product.Price;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.Objects;

@Entity
public class BasketProduct implements Serializable {
    public long id;

    public long productId;
    public long categoryId;
    public long sourceId;

    public String name;
    public String rating;
    public String photo;
    public String stickerText;
    public String cardProject;

    public double price;
    public double rankPrice;
    public double loyalPrice;

    public int count;

    public boolean isRecipe;
    public boolean isUnifiedParams;
    public boolean isOrderRcNoRc;
    public int limitWithCard;
    public int limitWithoutCard;
    public float bonuses;
    public boolean allowDelivery;
    public Long deliveryRuleId;

    public boolean isInStock;

    public boolean isSiteSellRemains;

    public Boolean isAvailable;

    public ToOne<BasketOrder> parent = new ToOne<>(this, BasketProductEntityInfo.parent);
    transient BoxStore __boxStore;

    /**
     * Sets every persisted field except id, sourceId and parent; isAvailable is boxed from a
     * boolean, so it is never null here, unlike after the no-arg constructor.
     */
    public BasketProduct(long productId, String name, double price, double rankPrice, double loyalPrice, int count, long categoryId, String rating, String photo, boolean allowDelivery, Long deliveryRuleId, float bonuses, int limitWithCard, int limitWithoutCard, boolean isInStock, boolean isSiteSellRemains, boolean isOrderRcNoRc, boolean isAvailable, String stickerText, String cardProject, boolean isRecipe, boolean isUnifiedParams) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.rankPrice = rankPrice;
        this.loyalPrice = loyalPrice;
        this.count = count;
        this.categoryId = categoryId;
        this.rating = rating;
        this.photo = photo;
        this.allowDelivery = allowDelivery;
        this.deliveryRuleId = deliveryRuleId;
        this.bonuses = bonuses;
        this.limitWithCard = limitWithCard;
        this.limitWithoutCard = limitWithoutCard;
        this.isInStock = isInStock;
        this.isSiteSellRemains = isSiteSellRemains;
        this.isOrderRcNoRc = isOrderRcNoRc;
        this.isAvailable = isAvailable;
        this.stickerText = stickerText;
        this.cardProject = cardProject;
        this.isRecipe = isRecipe;
        this.isUnifiedParams = isUnifiedParams;
    }

    /**
     * Leaves numbers at zero and isAvailable, deliveryRuleId and the strings null.
     */
    public BasketProduct() {
    }

    /**
     * Maps withoutCard to price, withPeriod to rankPrice and withCard to loyalPrice; a null Price
     * zeroes all three rather than keeping the old values.
     */
    public void setPrices(Price price) {
        if (price != null) {
            this.price = price.getWithoutCard();
            this.rankPrice = price.getWithPeriod();
            this.loyalPrice = price.getWithCard();
        } else {
            this.price = 0;
            this.rankPrice = 0;
            this.loyalPrice = 0;
        }
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Compares only productId: two rows with ids 5 and 9 but the same productId are equal, and
     * hashCode agrees, so a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BasketProduct product = (BasketProduct) o;
        return productId == product.productId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId);
    }
}

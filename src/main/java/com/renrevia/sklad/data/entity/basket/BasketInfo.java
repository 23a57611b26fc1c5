/*
 * Basket line item holding a product's three price tiers, its quantity, its stock and delivery
 * flags, and the prices derived from them. generateUnitPrice copies one of the three stored prices
 * into unitPrice according to the loyalty state. generateSumPrice builds a Price for the line from
 * those prices, the count and any individual bonuses that match this product. getUnitPrice
 * therefore returns 0, and getSumPrice returns null, until the matching generator has run.
 * Equality and hashing use productId alone.
 */
package com.renrevia.sklad.data.entity.basket;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.IndividualBonusesProduct;
import com.renrevia.sklad.data.entity.product.Price;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.CollectionUtils;
import app.util.StringUtils;

public class BasketInfo implements Serializable {

    private long productId;
    private String name;
    private double withoutCardPrice;
    private double withCardPrice;

    /**
     * Цена по периодной карте.
     */
    private double withPeriodPrice;
    /**
     * Quantity in the basket; generateSumPriceBasic receives it with the prices, but the bonus
     * path does not pass it.
     */
    private int count;
    private long categoryId;
    private String rating;
    private String photo;
    private boolean allowDelivery;

    /**
     * Null means no delivery rule; isDeliveryFree needs it non-null together with allowDelivery.
     */
    private Long deliveryRuleId;
    private float bonuses; // Количество баллов
    private int limitWithCard;
    private int limitWithoutCard;
    /**
     * Decides isNotForOrder when isUnifiedParams is true.
     */
    private boolean isInStock;
    /**
     * флаг продаётся на сайте
     */
    private boolean isSiteSellRemains;
    /**
     * Read by isNotForOrder only when isUnifiedParams is false.
     */
    private boolean isOrderRcNoRc;
    /**
     * Есть ли в наличии вообще.
     */
    private Boolean isAvailable;

    /**
     * текст на стикере.
     */
    private String stickerText;

    private String cardProject; // Карта проекта.

    /**
     * Флаг, что продукт является рецептурным.
     */
    private boolean isRecipe;

    /**
     * Chooses which flags isNotForOrder reads; it is false by default and only the full
     * constructor sets it, since there is no setter.
     */
    private boolean isUnifiedParams = false;

    /**
     * Признак того, что у бонусов продукта есть персональное правило.
     */
    private boolean personalRuleId;

    private boolean isOfferedProduct;

    /**
     * Признак что это продукт из плашки вы можете захотеть.
     */
    private boolean isMightBeNeededProduct;

    /**
     * Null until generateSumPrice runs; each run replaces it with a fresh Price.
     */
    private Price sumPrice;

    /**
     * Zero until generateUnitPrice copies one of the three stored prices into it.
     */
    private double unitPrice;

    /**
     * Neither constructor sets this or sourceId, so they start as false and 0 and change only
     * through their setters.
     */
    private boolean isDeleted = false;
    private long sourceId = 0;

    /**
     * Sets every field except personalRuleId, the offered and might-be-needed flags, sumPrice,
     * unitPrice, isDeleted and sourceId, which keep their defaults. The primitive isAvailable
     * argument is boxed, so an object built here never has a null availability.
     */
    public BasketInfo(long productId,
                      String name,
                      double withoutCardPrice,
                      double withCardPrice,
                      double withPeriodPrice,
                      int count,
                      long categoryId,
                      String rating,
                      String photo,
                      boolean allowDelivery,
                      Long deliveryRuleId,
                      float bonuses,
                      int limitWithCard,
                      int limitWithoutCard,
                      boolean isInStock,
                      boolean isSiteSellRemains,
                      boolean isOrderRcNoRc,
                      boolean isAvailable,
                      String stickerText,
                      String cardProject,
                      boolean isRecipe,
                      boolean isUnifiedParams) {
        this.productId = productId;
        this.name = name;
        this.withoutCardPrice = withoutCardPrice;
        this.withCardPrice = withCardPrice;
        this.withPeriodPrice = withPeriodPrice;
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
     * Leaves every field at its default, including a null isAvailable, so getAvailable can return
     * null.
     */
    public BasketInfo() {
    }

    /**
     * Compares only productId, so two lines for the same product with different counts or prices
     * are equal, and a HashSet or List.contains treats them as one item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BasketInfo that = (BasketInfo) o;
        return productId == that.productId;
    }

    /**
     * Returns the boxed flag, which is null for an object built with the no-argument constructor
     * until setAvailable is called.
     */
    public Boolean getAvailable() {
        return isAvailable;
    }

    public float getBonuses() {
        return bonuses;
    }

    public String getCardProject() {
        return cardProject;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public Long getDeliveryRuleId() {
        return deliveryRuleId;
    }

    public int getLimitWithCard() {
        return limitWithCard;
    }

    public int getLimitWithoutCard() {
        return limitWithoutCard;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public long getProductId() {
        return productId;
    }

    public String getRating() {
        return rating;
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getStickerText() {
        return stickerText;
    }

    public Price getSumPrice() {
        return sumPrice;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getWithCardPrice() {
        return withCardPrice;
    }

    public double getWithPeriodPrice() {
        return withPeriodPrice;
    }

    public double getWithoutCardPrice() {
        return withoutCardPrice;
    }

    /**
     * Hashes productId alone to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(productId);
    }

    public boolean isAllowDelivery() {
        return allowDelivery;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * True only when delivery is allowed and a rule id is present; for example, allowDelivery true
     * with a null rule id gives false.
     */
    public boolean isDeliveryFree() {
        return allowDelivery && deliveryRuleId != null;
    }

    public boolean isInStock() {
        return isInStock;
    }

    public boolean isMightBeNeededProduct() {
        return isMightBeNeededProduct;
    }

    public boolean isOfferedProduct() {
        return isOfferedProduct;
    }

    public boolean isOrderRcNoRc() {
        return isOrderRcNoRc;
    }

    public boolean isPersonalRuleId() {
        return personalRuleId;
    }

    public boolean isRecipe() {
        return isRecipe;
    }

    public boolean isSiteSellRemains() {
        return isSiteSellRemains;
    }

    public boolean isUnifiedParams() {
        return isUnifiedParams;
    }

    public void setAllowDelivery(boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    public void setAvailable(Boolean available) {
        isAvailable = available;
    }

    public void setBonuses(float bonuses) {
        this.bonuses = bonuses;
    }

    public void setCardProject(String cardProject) {
        this.cardProject = cardProject;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setDeliveryRuleId(Long deliveryRuleId) {
        this.deliveryRuleId = deliveryRuleId;
    }

    public void setInStock(boolean inStock) {
        isInStock = inStock;
    }

    public void setLimitWithCard(int limitWithCard) {
        this.limitWithCard = limitWithCard;
    }

    public void setLimitWithoutCard(int limitWithoutCard) {
        this.limitWithoutCard = limitWithoutCard;
    }

    public void setMightBeNeededProduct(boolean mightBeNeededProduct) {
        isMightBeNeededProduct = mightBeNeededProduct;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferedProduct(boolean offeredProduct) {
        isOfferedProduct = offeredProduct;
    }

    public void setPersonalRuleId(boolean personalRuleId) {
        this.personalRuleId = personalRuleId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRecipe(boolean recipe) {
        isRecipe = recipe;
    }

    public void setSiteSellRemains(boolean siteSellRemains) {
        isSiteSellRemains = siteSellRemains;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setStickerText(String stickerText) {
        this.stickerText = stickerText;
    }

    public void setSumPrice(Price sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWithCardPrice(double withCardPrice) {
        this.withCardPrice = withCardPrice;
    }

    public void setWithPeriodPrice(double withPeriodPrice) {
        this.withPeriodPrice = withPeriodPrice;
    }

    public void setWithoutCardPrice(double withoutCardPrice) {
        this.withoutCardPrice = withoutCardPrice;
    }

    /**
     * Always replaces sumPrice. With a non-empty bonus list, personalRuleId is first reset to
     * false and then set to true if any entry for this product has a rule id; with a null or empty
     * list the flag keeps its previous value.
     */
    public void generateSumPrice(IndividualBonuses individualBonuses) {
        Price price = new Price();
        if (individualBonuses!= null && CollectionUtils.isNotEmpty(individualBonuses.getListBonuses())) {
            List<IndividualBonusesProduct> listBonus = new ArrayList<>();
            setPersonalRuleId(false);
            for (IndividualBonusesProduct bonusesProduct : individualBonuses.getListBonuses()) {
                // Keeps only the entries whose product id matches this line; the rest belong to
                // other basket items.
                if (bonusesProduct.getProductId().equals(getProductId())) {
                    listBonus.add(bonusesProduct);
                    if (bonusesProduct.getRuleId() != null) {
                        setPersonalRuleId(true);
                    }
                }
            }
            // Bonuses exist but none target this product, so this branch uses the same basic
            // computation as the no-bonus branch.
            if (CollectionUtils.isEmpty(listBonus)) {
                // The Price constructor takes the without-card, period and with-card prices in
                // that order, which differs from the field order.
                price.generateSumPriceBasic(new Price(getWithoutCardPrice(),getWithPeriodPrice(), getWithCardPrice()), count);
                setSumPrice(price);
            } else {
                // Each matching entry is applied to the same Price object. isPersonalRuleId
                // already reflects every match because the scan above has finished. For example,
                // two matching entries mean two generateSumPriceBonuses calls on one Price, and
                // sumPrice ends as that object.
                for (IndividualBonusesProduct product : listBonus) {
                    price.generateSumPriceBonuses(new Price(getWithoutCardPrice(), getWithPeriodPrice(), getWithCardPrice()), product,
                            isPersonalRuleId());
                    setSumPrice(price);
                }
            }
        } else {
            price.generateSumPriceBasic(new Price(getWithoutCardPrice(), getWithPeriodPrice(), getWithCardPrice()), count);
            setSumPrice(price);
        }
    }

    /**
     * Disabled loyalty, a null model or an empty card id give the without-card price; a card id
     * with an empty period id gives the card price; both ids give the period price. For example,
     * prices of 100 without a card, 90 with a card and 80 by period, with a model that has a card
     * id but no period id, yield 90.
     */
    public void generateUnitPrice(LoyalInfoModel loyalInfoModel, boolean isLoyalDisabled) {
        if (isLoyalDisabled) {
            setUnitPrice(withoutCardPrice);
        } else {
            if (loyalInfoModel == null) {
                setUnitPrice(withoutCardPrice);
            } else if (StringUtils.isNullOrEmpty(loyalInfoModel.getCardId())) {
                setUnitPrice(withoutCardPrice);
            } else if (StringUtils.isNullOrEmpty(loyalInfoModel.getPeriodId())) {
                setUnitPrice(withCardPrice);
            } else {
                setUnitPrice(withPeriodPrice);
            }
        }
    }

    /**
     * При единых параметрах решает признак наличия, иначе признаки продажи на сайте или заказа.
     */
    public boolean isNotForOrder() {
        if (isUnifiedParams) {
            return isInStock;
        } else {
            // Either flag alone returns true; for example, site-sell false and order flag true
            // gives true.
            return isSiteSellRemains || isOrderRcNoRc;
        }
    }
}

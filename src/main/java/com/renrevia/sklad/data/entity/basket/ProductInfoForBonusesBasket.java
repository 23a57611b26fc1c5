/*
 * Gson-mapped record of a product id with a count and a bonus amount. Equality and hashing use
 * only the id, so two entries for the same product match in sets and lists whatever their count or
 * bonuses.
 */
package com.renrevia.sklad.data.entity.basket;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductInfoForBonusesBasket implements Serializable {

    @SerializedName("productId")
    private long productId;
    @SerializedName("count")
    private int count;
    @SerializedName("bonuses")
    private float bonuses;

    public ProductInfoForBonusesBasket(long productId) {
        this.productId = productId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductInfoForBonusesBasket that = (ProductInfoForBonusesBasket) o;
        return productId == that.productId;
    }

    public ProductInfoForBonusesBasket(long productId, int count) {
        this.productId = productId;
        this.count = count;
    }

    /**
     * The boxed id is unboxed on assignment, so a null id throws NullPointerException.
     */
    public ProductInfoForBonusesBasket(Long productId, int count, float bonuses) {
        this.productId = productId;
        this.count = count;
        this.bonuses = bonuses;
    }

    public float getBonuses() {
        return bonuses;
    }

    public int getCount() {
        return count;
    }

    public long getProductId() {
        return productId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does; id 5 hashes to 5.
        return (int) (productId ^ (productId >>> 32));
    }

    public void setBonuses(float bonuses) {
        this.bonuses = bonuses;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Changing the id changes equals and hashCode, so do not change it while the object is in a
     * hash-based collection.
     */
    public void setProductId(long productId) {
        this.productId = productId;
    }
}

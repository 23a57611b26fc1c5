/*
 * Gson serializes this object as a basket entry with "count" and "productID". Equality and hashing
 * look only at productID, so two entries for the same product with different counts are equal and
 * collide in sets or map keys.
 */
package com.renrevia.sklad.data.remote.dto.basket;

import com.google.gson.annotations.SerializedName;

public class NewBasketItemDto {
    @SerializedName("count")
    private int count;
    @SerializedName("productID")
    private Long productID;

    /**
     * count keeps its primitive default of 0.
     */
    public NewBasketItemDto(Long productID) {
        this.productID = productID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewBasketItemDto that = (NewBasketItemDto) o;

        // count is ignored. productID on this instance must be non-null. A null productID on the
        // other object simply gives false.
        return productID.equals(that.productID);
    }

    public NewBasketItemDto(Long productID, int count) {
        this.productID = productID;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public Long getProductID() {
        return productID;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing productID alone. Changing productID through setProductID while
        // the object sits in a hash-based collection leaves it in the wrong bucket.
        return productID.hashCode();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductID(Long productID) {
        this.productID = productID;
    }
}

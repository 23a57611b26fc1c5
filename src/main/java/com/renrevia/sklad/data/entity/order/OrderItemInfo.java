/*
 * Describes one line of an order: a product or service with quantity, price, photos, and flags for
 * prescription and unknown products. Identity rests on productId alone, the same value that
 * CreateOrderResponse.getOrderIds collects.
 */
package com.renrevia.sklad.data.entity.order;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class OrderItemInfo implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private int count;
    private boolean isRecipe;
    private boolean isUnknownProduct;
    private List<String> photos;
    /**
     * Kept as a float, so sums over many items carry float rounding.
     */
    private float priceRub;
    private long productId;
    private String productName;
    /**
     * Kept as an unparsed string, unlike the Date fields of OrderInfo.
     */
    private String statusDateOld;
    private String unknownDescription;

    public int getCount() {
        return count;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public float getPriceRub() {
        return priceRub;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatusDateOld() {
        return statusDateOld;
    }

    public String getUnknownDescription() {
        return unknownDescription;
    }

    public boolean isRecipe() {
        return isRecipe;
    }

    public boolean isUnknownProduct() {
        return isUnknownProduct;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setPriceRub(float priceRub) {
        this.priceRub = priceRub;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The setter name drops the field's is prefix, so by bean convention the property reads as
     * recipe; setUnknownProduct below follows the same pattern.
     */
    public void setRecipe(boolean recipe) {
        isRecipe = recipe;
    }

    public void setStatusDateOld(String statusDateOld) {
        this.statusDateOld = statusDateOld;
    }

    public void setUnknownDescription(String unknownDescription) {
        this.unknownDescription = unknownDescription;
    }

    public void setUnknownProduct(boolean unknownProduct) {
        isUnknownProduct = unknownProduct;
    }

    // =========================================================================
    // hashCode() и equals()
    // =========================================================================

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        OrderItemInfo that = (OrderItemInfo) obj;

        // Items with the same productId are equal whatever their count or price, so a HashSet of
        // items keeps only one line per product.
        return productId == that.productId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId);
    }
}

/*
 * Pairs a ProductInfo with a mutable int count through plain getters and setters; neither the
 * constructor nor the setters check the count's range or whether the product is null.
 */
package com.renrevia.sklad.data.entity.product;

public class BasketItemModel {

    private ProductInfo productInfo;
    private int count;

    public BasketItemModel(ProductInfo productInfo, int count) {
        this.productInfo = productInfo;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}

/*
 * Groups a list of products with a title and an alert string. All three are plain mutable
 * references that start as null, so getProducts returns null until setProducts runs.
 */
package com.renrevia.sklad.data.entity.product;

import java.util.List;

public class ProductSameCategory {
    private String alert;
    private List<ProductInfo> products;
    private String title;

    public String getAlert() {
        return alert;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Groups a title with the offered products in three forms: stored database rows, basket line items
 * and bare ids. The constructor and setters keep the given list references as they are, so later
 * changes to those lists elsewhere show through the getters. Nothing here keeps the three lists in
 * step with one another.
 */
package com.renrevia.sklad.data.entity.basket;

import com.renrevia.sklad.data.db.BasketProduct;

import java.io.Serializable;
import java.util.List;

public class BasketOfferedProductsIDsWithTitle implements Serializable {
    private String title;

    private List<BasketProduct> offeredProducts;

    private List<BasketInfo> offeredBasketProducts;

    /**
     * Holds ids only; nothing here derives them from the other two lists.
     */
    private List<Long> offeredProductIds;

    /**
     * Any argument may be null, since none is checked.
     */
    public BasketOfferedProductsIDsWithTitle(String title,
                                             List<BasketProduct> offeredProducts,
                                             List<BasketInfo> offeredBasketProducts,
                                             List<Long> offeredProductIds) {
        this.title = title;
        this.offeredProducts = offeredProducts;
        this.offeredBasketProducts = offeredBasketProducts;
        this.offeredProductIds = offeredProductIds;
    }

    public List<BasketInfo> getOfferedBasketProducts() {
        return offeredBasketProducts;
    }

    public List<Long> getOfferedProductIds() {
        return offeredProductIds;
    }

    public List<BasketProduct> getOfferedProducts() {
        return offeredProducts;
    }

    public String getTitle() {
        return title;
    }

    public void setOfferedBasketProducts(List<BasketInfo> offeredBasketProducts) {
        this.offeredBasketProducts = offeredBasketProducts;
    }

    public void setOfferedProductIds(List<Long> offeredProductIds) {
        this.offeredProductIds = offeredProductIds;
    }

    public void setOfferedProducts(List<BasketProduct> offeredProducts) {
        this.offeredProducts = offeredProducts;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

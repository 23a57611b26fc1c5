/*
 * Basket totals: the number of products and a Price holding the summed amounts. The no-argument
 * constructor leaves the count at 0 and the price null. toString prints both fields, using the
 * Price's own toString for the price.
 */
package com.renrevia.sklad.data.entity.basket;

import com.renrevia.sklad.data.entity.product.Price;

import java.io.Serializable;

public class DataForTotalInfoBasket implements Serializable {

    /**
     * Supplied by callers; nothing here counts it from a product list.
     */
    private int totalCountProduct;
    private Price totalPrice;

    public DataForTotalInfoBasket() {
    }

    public DataForTotalInfoBasket(int totalCountProduct,
                                  Price totalPrice) {
        this.totalCountProduct = totalCountProduct;
        this.totalPrice = totalPrice;
    }

    public int getTotalCountProduct() {
        return totalCountProduct;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public void setTotalCountProduct(int totalCountProduct) {
        this.totalCountProduct = totalCountProduct;
    }

    public void setTotalPrice(Price totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public String toString() {
        return "DataForTotalInfoBasket{" +
                "totalCountProduct=" + totalCountProduct +
                ", totalPrice=" + totalPrice +
                '}';
    }
}

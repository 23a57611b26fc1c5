/*
 * Whole-basket result combining the loyalty state, the line items, two forms of totals, a message,
 * a delivery cost, the offered-products block and a flag for excluded products. Every field is
 * filled only through setters. getProductIds reads the products list, so setProducts must have
 * received a non-null list before it is called.
 */
package com.renrevia.sklad.data.entity.basket;

import com.renrevia.sklad.data.entity.LoyalInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FullBasketInfo implements Serializable {

    private LoyalInfoModel loyalInfoModel;
    private List<BasketInfo> products;
    private DataForTotalInfoBasket totalInfo;
    private TotalInfoBasket totalInfoBasketNew;
    private String message;
    /**
     * Boxed, so it stays null until setDeliveryCost is called.
     */
    private Long deliveryCost;

    private BasketOfferedProductsIDsWithTitle basketOfferedProductsIDsWithTitle;
    /**
     * Признак наличие не допустимых продуктов.
     */
    private boolean isHaveExcludedProduct;

    /**
     * Builds a new list of ids in basket order; duplicate products give duplicate ids, and an
     * empty basket gives an empty list. A null products field makes the for-each throw
     * NullPointerException.
     */
    public List<Long> getProductIds() {
        List<Long> listIds = new ArrayList<>();
        for (BasketInfo info : products) {
            listIds.add(info.getProductId());
        }

        return listIds;
    }

    public BasketOfferedProductsIDsWithTitle getBasketOfferedProductsIDsWithTitle() {
        return basketOfferedProductsIDsWithTitle;
    }

    public Long getDeliveryCost() {
        return deliveryCost;
    }

    public LoyalInfoModel getLoyalInfoModel() {
        return loyalInfoModel;
    }

    public String getMessage() {
        return message;
    }

    public List<BasketInfo> getProducts() {
        return products;
    }

    public DataForTotalInfoBasket getTotalInfo() {
        return totalInfo;
    }

    public TotalInfoBasket getTotalInfoBasketNew() {
        return totalInfoBasketNew;
    }

    public boolean isHaveExcludedProduct() {
        return isHaveExcludedProduct;
    }

    public void setBasketOfferedProductsIDsWithTitle(BasketOfferedProductsIDsWithTitle basketOfferedProductsIDsWithTitle) {
        this.basketOfferedProductsIDsWithTitle = basketOfferedProductsIDsWithTitle;
    }

    public void setDeliveryCost(Long deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    /**
     * The parameter name differs from the field's, but the value goes into isHaveExcludedProduct.
     */
    public void setHaveExcludedProduct(boolean haveSenselessProduct) {
        isHaveExcludedProduct = haveSenselessProduct;
    }

    public void setLoyalInfoModel(LoyalInfoModel loyalInfoModel) {
        this.loyalInfoModel = loyalInfoModel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProducts(List<BasketInfo> products) {
        this.products = products;
    }

    public void setTotalInfo(DataForTotalInfoBasket totalInfo) {
        this.totalInfo = totalInfo;
    }

    public void setTotalInfoBasketNew(TotalInfoBasket totalInfoBasketNew) {
        this.totalInfoBasketNew = totalInfoBasketNew;
    }
}

/*
 * Wraps the result of creating an order: the created OrderInfo plus a PharmacyInfo, with
 * getOrderIds turning the order's lines into their product ids. Both fields are filled only
 * through setters, so newOrder must be set before getOrderIds is called.
 */
package com.renrevia.sklad.data.entity.order;

import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderResponse implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private OrderInfo newOrder;
    private PharmacyInfo pharmacyInfo;

    /**
     * Reads items when they are present and services otherwise. For example, items null and
     * services [productId 7, productId 9] gives [7, 9], and both null gives an empty list.
     */
    public List<Long> getOrderIds() {
        List<Long> ids = new ArrayList<>();
        List<OrderItemInfo> orderItemInfoList = newOrder.getItems() != null ? newOrder.getItems() : newOrder.getServices();

        if (orderItemInfoList != null) {
            for (OrderItemInfo orderItemInfo : orderItemInfoList) {
                ids.add(orderItemInfo.getProductId());
            }
        }

        return ids;
    }

    public OrderInfo getNewOrder() {
        return newOrder;
    }

    public PharmacyInfo getPharmacyInfo() {
        return pharmacyInfo;
    }

    public void setNewOrder(OrderInfo newOrder) {
        this.newOrder = newOrder;
    }

    public void setPharmacyInfo(PharmacyInfo pharmacyInfo) {
        this.pharmacyInfo = pharmacyInfo;
    }
}

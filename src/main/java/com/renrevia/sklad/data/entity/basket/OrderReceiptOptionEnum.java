/*
 * Three order receipt options: in-stock goods only, all products in one order, or two orders.
 */
package com.renrevia.sklad.data.entity.basket;

public enum OrderReceiptOptionEnum {
    ONLY_GOODS_IN_STOCK, ALL_PRODUCTS_IN_ONE_ORDER, TWO_ORDERS
}

/*
 * Four basket-wide stock states that PreOrderInfo.Builder assigns to each pre-order.
 */
package com.renrevia.sklad.data.entity.basket;

public enum StatePreOrderEnum {

    FULL_STOCK,
    PART_STOCK_WITH_ORDER,
    PART_STOCK_WITHOUT_ORDER,
    PART_ORDER,
}

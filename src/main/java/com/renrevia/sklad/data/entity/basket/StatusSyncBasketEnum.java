/*
 * Five states a basket sync reports: running, completed, error, session error, cancelled by the
 * user.
 */
package com.renrevia.sklad.data.entity.basket;

public enum StatusSyncBasketEnum {

    STATUS_SYNC_BASKET_IS_RUN,
    STATUS_SYNC_BASKET_IS_COMPLETED,
    STATUS_SYNC_BASKET_IS_ERROR,
    STATUS_SYNC_BASKET_IS_SESSION_ERROR,
    STATUS_SYNC_BASKET_IS_CANCEL_USER,
}

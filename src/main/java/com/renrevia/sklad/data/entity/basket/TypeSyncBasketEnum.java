/*
 * Three triggers for a basket sync: app restart, authentication and a basket change.
 */
package com.renrevia.sklad.data.entity.basket;

public enum TypeSyncBasketEnum {

    TYPE_SYNC_RESTART_APP,
    TYPE_SYNC_AUTH,
    TYPE_SYNC_AFTER_CHANGE_BASKET,
}

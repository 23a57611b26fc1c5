/*
 * Callback that receives a basket sync's trigger type and resulting status together.
 */
package com.renrevia.sklad.data.entity.basket;

public interface SyncBasketStatusListener {

    void sendStatusSyncBasket(TypeSyncBasketEnum typeSyncBasketEnum,
                              StatusSyncBasketEnum statusSyncBasketEnum);
}

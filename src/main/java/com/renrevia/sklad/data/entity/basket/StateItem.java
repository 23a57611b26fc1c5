/*
 * Four item availability states, each carrying an order value from 0 to 3.
 */
package com.renrevia.sklad.data.entity.basket;

public enum StateItem {

    FULL(0),
    PART(1),
    FOR_ORDER(2),
    NOT_AVAILABLE(3);

    private final int order;

    StateItem(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }
}

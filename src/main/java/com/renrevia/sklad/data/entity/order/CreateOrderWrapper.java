/*
 * Carries one or two CreateOrderResponse results together, so a caller can pass on a single
 * creation result or a pair of them as one object.
 */
package com.renrevia.sklad.data.entity.order;

import java.io.Serializable;

public class CreateOrderWrapper implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private CreateOrderResponse oneOrderResponse;
    private CreateOrderResponse twoOrderResponse;

    /**
     * In the single-response form twoOrderResponse stays null, so readers of getTwoOrderResponse
     * must handle null.
     */
    public CreateOrderWrapper(CreateOrderResponse oneOrderResponse) {
        this.oneOrderResponse = oneOrderResponse;
    }

    /**
     * In the two-response form either argument may be null, since nothing checks them.
     */
    public CreateOrderWrapper(CreateOrderResponse oneOrderResponse, CreateOrderResponse twoOrderResponse) {
        this.oneOrderResponse = oneOrderResponse;
        this.twoOrderResponse = twoOrderResponse;
    }

    public CreateOrderResponse getOneOrderResponse() {
        return oneOrderResponse;
    }

    public CreateOrderResponse getTwoOrderResponse() {
        return twoOrderResponse;
    }

    public void setOneOrderResponse(CreateOrderResponse oneOrderResponse) {
        this.oneOrderResponse = oneOrderResponse;
    }

    public void setTwoOrderResponse(CreateOrderResponse twoOrderResponse) {
        this.twoOrderResponse = twoOrderResponse;
    }
}

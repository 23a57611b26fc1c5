/*
 * JSON response with an order id and a mobile payment URL.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class CreateOrderPayPeriodResponse {
    /**
     * Primitive long, so a response without "ID" reads as 0 instead of null.
     */
    @SerializedName("ID")
    private long id;

    @SerializedName("paymentURLMobile")
    private String paymentURLMobile;

    public long getId() {
        return id;
    }

    public String getPaymentURLMobile() {
        return paymentURLMobile;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPaymentURLMobile(String paymentURLMobile) {
        this.paymentURLMobile = paymentURLMobile;
    }
}

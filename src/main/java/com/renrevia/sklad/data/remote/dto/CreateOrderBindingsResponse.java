/*
 * JSON response carrying one payment URL string, returned as received.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class CreateOrderBindingsResponse {

    @SerializedName("paymentURL")
    private String paymentURL;

    public String getPaymentURL() {
        return paymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }
}

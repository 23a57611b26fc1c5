/*
 * Holds three payment-related URL strings (an error URL, a payment URL and a success URL) as a
 * plain serializable bean with no checks or derived values.
 */
package com.renrevia.sklad.data.entity.order;

import java.io.Serializable;

public class OrderBindingsInfo implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private String errorUrlPay;
    /**
     * Named paymentURL here, whereas OrderInfo and OrderPeriodInfo use paymentURLMobile, so
     * mapping code must not assume the same property name.
     */
    private String paymentURL;
    private String successUrlPay;

    public String getErrorUrlPay() {
        return errorUrlPay;
    }

    public String getPaymentURL() {
        return paymentURL;
    }

    public String getSuccessUrlPay() {
        return successUrlPay;
    }

    public void setErrorUrlPay(String errorUrlPay) {
        this.errorUrlPay = errorUrlPay;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    public void setSuccessUrlPay(String successUrlPay) {
        this.successUrlPay = successUrlPay;
    }
}

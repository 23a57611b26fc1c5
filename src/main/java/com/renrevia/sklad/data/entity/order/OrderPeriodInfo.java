/*
 * Holds an order id with its mobile payment URL and the success and error return URLs, as a plain
 * serializable bean.
 */
package com.renrevia.sklad.data.entity.order;

import java.io.Serializable;

public class OrderPeriodInfo implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private String errorUrlPay;
    /**
     * The only non-string field; it stays 0 until setId is called.
     */
    private long id;
    private String paymentURLMobile;
    private String successUrlPay;

    public String getErrorUrlPay() {
        return errorUrlPay;
    }

    public long getId() {
        return id;
    }

    public String getPaymentURLMobile() {
        return paymentURLMobile;
    }

    public String getSuccessUrlPay() {
        return successUrlPay;
    }

    public void setErrorUrlPay(String errorUrlPay) {
        this.errorUrlPay = errorUrlPay;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPaymentURLMobile(String paymentURLMobile) {
        this.paymentURLMobile = paymentURLMobile;
    }

    public void setSuccessUrlPay(String successUrlPay) {
        this.successUrlPay = successUrlPay;
    }

    /**
     * Prints the three URLs but not id, so two instances that differ only by id log identically.
     * Without an equals override, comparison is by reference.
     */
    @Override
    public String toString() {
        return "OrderPeriodInfo{" +
                "paymentURLMobile='" + paymentURLMobile + '\'' +
                ", successUrlPay='" + successUrlPay + '\'' +
                ", errorUrlPay='" + errorUrlPay + '\'' +
                '}';
    }
}

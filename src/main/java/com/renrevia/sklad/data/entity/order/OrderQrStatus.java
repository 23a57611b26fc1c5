/*
 * Reports whether a QR payment has been paid, plus the QR type string, as a plain serializable
 * bean.
 */
package com.renrevia.sklad.data.entity.order;

import java.io.Serializable;

public class OrderQrStatus implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private boolean qrSberPaid;
    private String qrType;

    public String getQrType() {
        return qrType;
    }

    public boolean isQrSberPaid() {
        return qrSberPaid;
    }


    public void setQrSberPaid(boolean qrSberPaid) {
        this.qrSberPaid = qrSberPaid;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }
}

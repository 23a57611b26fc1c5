package com.renrevia.sklad.data.remote.dto.order;

import pj.c_2;

/**
 * Both fields are null until set. Unboxing getQrSberPaid without a check throws
 * NullPointerException.
 */
public class OrderQrStatusDto {
    @c_2(value = "QRSberPaid")
    private Boolean qrSberPaid;

    @c_2(value = "qrType")
    private String qrType;

    public Boolean getQrSberPaid() {
        return qrSberPaid;
    }

    public String getQrType() {
        return qrType;
    }

    public void setQrSberPaid(Boolean qrSberPaid) {
        this.qrSberPaid = qrSberPaid;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }
}

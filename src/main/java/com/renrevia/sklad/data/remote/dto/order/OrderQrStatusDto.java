/*
 * Holds an order's QR payment status as Gson reads it: a paid flag and a type string, each left
 * null when its key is missing from the JSON.
 */
package com.renrevia.sklad.data.remote.dto.order;

import com.google.gson.annotations.SerializedName;

public class OrderQrStatusDto {
    @SerializedName(value = "QRSberPaid")
    private Boolean qrSberPaid;

    @SerializedName(value = "qrType")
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

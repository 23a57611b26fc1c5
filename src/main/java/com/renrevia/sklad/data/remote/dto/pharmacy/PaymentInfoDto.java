/*
 * Pairs a pharmacy ID with a terminal key string, read from the keys "pharmacyID" and
 * "terminalKey". Both stay null when their key is absent, and the accessors neither check nor
 * convert them.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy;

import com.google.gson.annotations.SerializedName;

public class PaymentInfoDto {
    @SerializedName("pharmacyID")
    private Long pharmacyId;

    @SerializedName("terminalKey")
    private String terminalKey;

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public String getTerminalKey() {
        return terminalKey;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setTerminalKey(String terminalKey) {
        this.terminalKey = terminalKey;
    }
}

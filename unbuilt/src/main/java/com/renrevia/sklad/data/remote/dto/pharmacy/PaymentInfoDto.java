package com.renrevia.sklad.data.remote.dto.pharmacy;

import pj.c_2;

/**
 * Both values are null until set. Unboxing an unset pharmacyId throws NullPointerException.
 */
public class PaymentInfoDto {
    @c_2("pharmacyID")
    private Long pharmacyId;

    @c_2("terminalKey")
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

package com.renrevia.sklad.data.remote.dto.pharmacy;

import cf.JsonName;

public class PharmacyForStockDto {

    /**
     * Key uses upper-case "ID". pharmacyId stays null when absent.
     */
    @JsonName("pharmacyID")
    private Long pharmacyId;

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }
}

/*
 * Gson-bound wrapper for the single JSON key pharmacyID, held as a Long that stays null when the
 * key is absent.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy;

import com.google.gson.annotations.SerializedName;

public class PharmacyForStockDto {

    @SerializedName("pharmacyID")
    private Long pharmacyId;

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }
}

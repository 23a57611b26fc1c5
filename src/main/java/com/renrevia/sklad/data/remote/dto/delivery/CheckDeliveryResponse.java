/*
 * Gson DTO for a delivery check reply that maps the JSON keys "pharmacyID" and "reason" onto two
 * nullable fields, read and written through plain accessors.
 */
package com.renrevia.sklad.data.remote.dto.delivery;

import com.google.gson.annotations.SerializedName;

public class CheckDeliveryResponse {
    @SerializedName("pharmacyID")
    private Long pharmacyId;

    @SerializedName("reason")
    private String reason;

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public String getReason() {
        return reason;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

/*
 * JSON request body for a period payment order: a list of PeriodDto services plus a target phone,
 * a city id and a client phone. All fields are boxed or object types, so any field left unset
 * stays null.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateOrderPayPeriodRequest {
    /**
     * The list reference is stored as passed, with no copy and no check for emptiness.
     */
    @SerializedName("services")
    private List<PeriodDto> services;

    /**
     * Separate from clientPhone, so the two numbers can differ; no code here relates them.
     */
    @SerializedName("targetPhone")
    private Long targetPhone;

    @SerializedName("cityID")
    private Long cityID;

    /**
     * Uses a different wire key from targetPhone; both are set on their own.
     */
    @SerializedName("clientPhone")
    private Long clientPhone;

    public Long getCityID() {
        return cityID;
    }

    public Long getClientPhone() {
        return clientPhone;
    }

    public List<PeriodDto> getServices() {
        return services;
    }

    public Long getTargetPhone() {
        return targetPhone;
    }

    public void setCityID(Long cityID) {
        this.cityID = cityID;
    }

    public void setClientPhone(Long clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setServices(List<PeriodDto> services) {
        this.services = services;
    }

    public void setTargetPhone(Long targetPhone) {
        this.targetPhone = targetPhone;
    }
}

package com.renrevia.sklad.data.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * JSON request body that pairs a list of ServicesRequest items with the current subscription id,
 * sent under "ID".
 */
public class EditSubscribePeriodRequest {
    @SerializedName("services")
    private List<ServicesRequest> services;

    /**
     * The Java name differs from the wire key: this field is written as "ID".
     */
    @SerializedName("ID")
    private Long currentSubscribeId;

    public Long getCurrentSubscribeId() {
        return currentSubscribeId;
    }

    public List<ServicesRequest> getServices() {
        return services;
    }

    public void setCurrentSubscribeId(Long currentSubscribeId) {
        this.currentSubscribeId = currentSubscribeId;
    }

    public void setServices(List<ServicesRequest> services) {
        this.services = services;
    }
}

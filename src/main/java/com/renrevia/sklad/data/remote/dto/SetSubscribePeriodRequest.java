/*
 * Gson-serialized request body that combines a target phone, a list of ServicesRequest entries, a
 * city identifier and a BindingRequest object.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SetSubscribePeriodRequest {

    /**
     * Primitive long, so it defaults to 0 and is always written, whereas under Gson's default
     * settings the boxed and reference fields are left out when null.
     */
    @SerializedName("targetPhone")
    private long targetPhone;

    /**
     * An empty list is sent as an empty JSON array, while a null list is left out of the body.
     */
    @SerializedName("services")
    private List<ServicesRequest> services;

    @SerializedName("cityID")
    private Long cityID;

    @SerializedName("binding")
    private BindingRequest binding;

    public BindingRequest getBinding() {
        return binding;
    }

    public Long getCityID() {
        return cityID;
    }

    public List<ServicesRequest> getServices() {
        return services;
    }

    public long getTargetPhone() {
        return targetPhone;
    }

    public void setBinding(BindingRequest binding) {
        this.binding = binding;
    }

    public void setCityID(Long cityID) {
        this.cityID = cityID;
    }

    public void setServices(List<ServicesRequest> services) {
        this.services = services;
    }

    public void setTargetPhone(long targetPhone) {
        this.targetPhone = targetPhone;
    }
}

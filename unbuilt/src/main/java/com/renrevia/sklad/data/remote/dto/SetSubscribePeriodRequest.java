package com.renrevia.sklad.data.remote.dto;

import java.util.List;

import pj.c_2;

/**
 * Request to set a subscription period. targetPhone is a primitive long and reads 0 when never
 * set. cityID, services and binding stay null instead.
 */
public class SetSubscribePeriodRequest {

    @c_2("targetPhone")
    private long targetPhone;

    @c_2("services")
    private List<ServicesRequest> services;

    @c_2("cityID")
    private Long cityID;

    @c_2("binding")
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

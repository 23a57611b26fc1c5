/*
 * JSON request body with a client phone, a binding flag and a city id, all boxed so unset values
 * stay null.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class CreateOrderBindingsRequest {

    @SerializedName("clientPhone")
    private Long clientPhone;

    /**
     * The accessors getBinding and setBinding drop the "is" prefix; the wire key stays
     * "isBinding".
     */
    @SerializedName("isBinding")
    private Boolean isBinding;

    /**
     * The wire key is "cityID", matching the Java name exactly.
     */
    @SerializedName("cityID")
    private Long cityID;

    public Boolean getBinding() {
        return isBinding;
    }

    public Long getCityID() {
        return cityID;
    }

    public Long getClientPhone() {
        return clientPhone;
    }

    public void setBinding(Boolean binding) {
        isBinding = binding;
    }

    public void setCityID(Long cityID) {
        this.cityID = cityID;
    }

    public void setClientPhone(Long clientPhone) {
        this.clientPhone = clientPhone;
    }
}

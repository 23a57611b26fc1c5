/*
 * JSON request body with one binding id under the key "ID".
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Holds only a boxed Long, so an unset id stays null.
 */
public class BindingRequest {

    @SerializedName("ID")
    private Long bindingId;

    public Long getBindingId() {
        return bindingId;
    }

    public void setBindingId(Long bindingId) {
        this.bindingId = bindingId;
    }

}

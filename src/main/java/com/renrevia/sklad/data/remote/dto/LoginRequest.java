/*
 * JSON request body for login: a phone number and a code.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("phone")
    private Long phone;

    /**
     * Held as a String, so leading zeros in the code are kept as typed.
     */
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public Long getPhone() {
        return phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

}

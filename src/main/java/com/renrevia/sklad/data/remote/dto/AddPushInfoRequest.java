/*
 * JSON request body with a phone number and a push token.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class AddPushInfoRequest {

    /**
     * Primitive long, so an unset phone still goes out as 0.
     */
    @SerializedName("phone")
    private long phone;

    /**
     * The Java name differs from the wire key: this field is written and read as "token".
     */
    @SerializedName("token")
    private String pushId;

    public long getPhone() {
        return phone;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}

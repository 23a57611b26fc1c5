/*
 * JSON login response with a timeout value and a token string.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * Boxed Long held as received; nothing here converts its unit.
     */
    @SerializedName("timeout")
    private Long timeout;

    @SerializedName("token")
    private String token;

    public Long getTimeout() {
        return timeout;
    }

    public String getToken() {
        return token;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public void setToken(String token) {
        this.token = token;
    }

}

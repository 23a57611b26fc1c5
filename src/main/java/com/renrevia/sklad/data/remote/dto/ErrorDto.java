/*
 * JSON error body made of an integer code, a free-form context map and a message.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ErrorDto {

    @SerializedName("code")
    private Integer code;

    /**
     * Gson fills Object values with its default types: JSON numbers become Double, so a context
     * value of 5 reads back as 5.0, and nested objects become maps.
     */
    @SerializedName("context")
    private Map<String, Object> context;

    /**
     * Null when the body has no "message" key.
     */
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public Map<String, Object> getContext() {
        return context;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}

/*
 * Feedback request body: phone as a Long number, email and text as strings, written by Gson under
 * "phone", "email" and "text".
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class CreateFeedbackRequest {
    @SerializedName("phone")
    private Long phone;

    @SerializedName("email")
    private String email;

    @SerializedName("text")
    private String text;

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setText(String text) {
        this.text = text;
    }
}

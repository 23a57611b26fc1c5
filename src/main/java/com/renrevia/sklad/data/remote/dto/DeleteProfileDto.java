/*
 * Reply holding a title and a message text; it has getters only, so Gson fills the fields by
 * reflection.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class DeleteProfileDto {
    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}

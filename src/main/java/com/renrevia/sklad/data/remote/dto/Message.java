/*
 * Read-only wrapper for a reply's "message" text, filled by Gson.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}

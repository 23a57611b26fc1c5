/*
 * A store link as read from JSON: icon, text and url. StoreLinks holds the same three fields in a
 * Serializable, settable form.
 */
package com.renrevia.sklad.data.remote.dto.settings;

import com.google.gson.annotations.SerializedName;

public class StoreLinksDto {
    @SerializedName("icon")
    private String icon;

    @SerializedName("text")
    private String text;

    @SerializedName("url")
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}

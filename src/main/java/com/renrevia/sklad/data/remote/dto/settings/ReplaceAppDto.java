/*
 * Holds a title, a body text and a list of StoreLinksDto entries, read from the
 * "replaceAndroidApp" object in the settings JSON.
 */
package com.renrevia.sklad.data.remote.dto.settings;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReplaceAppDto {
    @SerializedName("body")
    private String body;

    /**
     * This is null when the key is absent, not an empty list, so check it before iterating.
     */
    @SerializedName("storeLinks")
    private List<StoreLinksDto> storeLinks;

    @SerializedName("title")
    private String title;

    public String getBody() {
        return body;
    }

    public List<StoreLinksDto> getStoreLinks() {
        return storeLinks;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setStoreLinks(List<StoreLinksDto> storeLinks) {
        this.storeLinks = storeLinks;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * One license entry read from JSON: a display name and the url it links to.
 */
package com.renrevia.sklad.data.remote.dto.companies;

import com.google.gson.annotations.SerializedName;

public class LicensesDto {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

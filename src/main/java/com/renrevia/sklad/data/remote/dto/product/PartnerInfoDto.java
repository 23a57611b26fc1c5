/*
 * Partner data read from JSON; only the icon string is kept.
 */
package com.renrevia.sklad.data.remote.dto.product;

import com.google.gson.annotations.SerializedName;

public class PartnerInfoDto {
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }
}

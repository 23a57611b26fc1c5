/*
 * JSON model of a coupon: a name, an active flag, a numeric barcode and a description, each
 * accessor reading or writing its field directly.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class CouponDto {
    @SerializedName("name")
    private String name;

    /**
     * Boxed Boolean read through getActive and setActive; it stays null when the key is missing.
     */
    @SerializedName("isActive")
    private Boolean isActive;

    /**
     * Parsed as a number into a Long; a missing key leaves it null.
     */
    @SerializedName("barcode")
    private Long barcode;

    @SerializedName("description")
    private String description;

    public Boolean getActive() {
        return isActive;
    }

    public Long getBarcode() {
        return barcode;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setBarcode(Long barcode) {
        this.barcode = barcode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * JSON model of one saved card binding: an id, a default flag, a masked PAN, an expiry date, a
 * name and a logo.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class BindingsResponse {

    @SerializedName("ID")
    private Long id;

    /**
     * Boxed Boolean: null when the key is absent. The accessors getDefault and setDefault drop the
     * "is" prefix.
     */
    @SerializedName("isDefault")
    private Boolean isDefault;

    /**
     * Kept exactly as the server sends it; no masking or formatting happens here.
     */
    @SerializedName("maskedPAN")
    private String maskedPAN;

    /**
     * A plain string with no date parsing, so any format checks are left to the callers.
     */
    @SerializedName("expireDate")
    private String expireDate;

    @SerializedName("name")
    private String name;

    /**
     * A string held as received; nothing here loads or checks it.
     */
    @SerializedName("logo")
    private String logo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

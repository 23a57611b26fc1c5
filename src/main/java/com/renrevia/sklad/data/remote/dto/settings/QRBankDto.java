/*
 * Describes one bank entry from JSON: its display name, logo URL, an app package name and a schema
 * string, all held as raw strings without validation.
 */
package com.renrevia.sklad.data.remote.dto.settings;

import com.google.gson.annotations.SerializedName;

public class QRBankDto {

    @SerializedName("bankName")
    private String bankName;

    /**
     * The JSON key is "logoURL". Renaming the field changes nothing because the annotation pins
     * the key, but changing the annotation text leaves the field null.
     */
    @SerializedName("logoURL")
    private String logoUrl;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("schema")
    private String schema;

    public String getBankName() {
        return bankName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSchema() {
        return schema;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}

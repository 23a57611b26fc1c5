/*
 * Gson-bound form of one bank entry: each field is read from and written to the JSON key in its
 * @SerializedName, with no conversion, and a field stays null when its key is absent.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class QRBankDto {

    @SerializedName("bankName")
    private String bankName;
    @SerializedName("schema")
    private String schema;
    /**
     * The JSON keys mix styles, snake_case here and logoURL below, and Gson matches keys
     * case-sensitively, so a mismatched key leaves the field null without any error.
     */
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("logoURL")
    private String logoUrl;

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

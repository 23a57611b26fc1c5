package com.renrevia.sklad.data.remote.dto;

import cf.JsonName;

/**
 * The payload keys mix styles, as in "package_name" and "logoURL". Keep each annotation string as
 * spelled when renaming a field.
 */
public class QRBankDto {

    @JsonName("bankName")
    private String bankName;
    @JsonName("schema")
    private String schema;
    @JsonName("package_name")
    private String packageName;
    @JsonName("logoURL")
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

package com.renrevia.sklad.data.remote.dto.settings;

import pj.c_2;

/**
 * Plain strings, none validated here. Each is null until set.
 */
public class QRBankDto {

    @c_2("bankName")
    private String bankName;

    /**
     * Annotated "logoURL" with a capital URL, while the field and accessors use logoUrl.
     */
    @c_2("logoURL")
    private String logoUrl;

    @c_2("packageName")
    private String packageName;

    @c_2("schema")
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

/*
 * Holds one bank entry as four plain strings with getters and setters and no checks, so each field
 * stays null until set; it has the same four fields as QRBankDto.
 */
package com.renrevia.sklad.data.entity;

import java.io.Serializable;

/**
 * Serializable, so SettingsInfo, which keeps lists of these, can be serialized whole.
 */
public class QRBank implements Serializable {

    private String bankName;
    private String schema;
    private String packageName;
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

/*
 * A mutable bean with no validation: values arrive only through setters. Until they are set,
 * fields keep Java defaults: id 0, isDefault false and every string null.
 */
package com.renrevia.sklad.data.entity;

/**
 * A bank card bound to the account. maskedPAN holds only the last digits, e.g. "**1111".
 */
public class BindingsModel {
    /**
     * Zero until setId is called; nothing in this class keeps ids unique.
     */
    private long id;
    private String maskedPAN;
    private String expireDate;
    private boolean isDefault;
    private String name;
    private String logo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Setting this flag touches only this instance, so marking one card as default leaves the flag
     * on other cards unchanged.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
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

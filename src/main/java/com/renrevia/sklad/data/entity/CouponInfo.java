package com.renrevia.sklad.data.entity;

/**
 * The user's coupon. It can be shown only when it is active and has a code.
 */
public class CouponInfo {
    private String code;
    private String name;
    private String description;
    private boolean isActive;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}

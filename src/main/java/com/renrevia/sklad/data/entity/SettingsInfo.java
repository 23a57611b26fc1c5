/*
 * Carries application settings in a Serializable holder: store links, delivery cost, two delay-day
 * counts, two phone strings and two lists of QRBank. Setters store values as given and getters
 * return them unchanged, with no checks and no defaults beyond Java's own.
 */
package com.renrevia.sklad.data.entity;

import java.io.Serializable;
import java.util.List;

public class SettingsInfo implements Serializable {

    private String appGalleryLink;
    private String googlePlayUrl;
    /**
     * The primitive float and ints read 0 until set, so here a missing value cannot be told apart
     * from a real zero, unlike the boxed fields in SettingsAppDto.
     */
    private float deliveryCost;
    private int orderDelayDays;
    private String phone;
    private String shortPhone;
    private int orderOnlinePaymentDelayDays;

    /**
     * Both lists are null until set; for Java serialization to succeed, the list instances passed
     * in must themselves be serializable, as their QRBank elements already are.
     */
    private List<QRBank> installedQrBanks;
    private List<QRBank> allQrBanks;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<QRBank> getAllQrBanks() {
        return allQrBanks;
    }

    public String getAppGalleryLink() {
        return appGalleryLink;
    }

    public float getDeliveryCost() {
        return deliveryCost;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public List<QRBank> getInstalledQrBanks() {
        return installedQrBanks;
    }

    public int getOrderDelayDays() {
        return orderDelayDays;
    }

    public int getOrderOnlinePaymentDelayDays() {
        return orderOnlinePaymentDelayDays;
    }

    public String getPhone() {
        return phone;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setAllQrBanks(List<QRBank> allQrBanks) {
        this.allQrBanks = allQrBanks;
    }

    public void setAppGalleryLink(String appGalleryLink) {
        this.appGalleryLink = appGalleryLink;
    }

    public void setDeliveryCost(float deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setGooglePlayUrl(String googlePlayUrl) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public void setInstalledQrBanks(List<QRBank> installedQrBanks) {
        this.installedQrBanks = installedQrBanks;
    }

    public void setOrderDelayDays(int orderDelayDays) {
        this.orderDelayDays = orderDelayDays;
    }

    public void setOrderOnlinePaymentDelayDays(int orderOnlinePaymentDelayDays) {
        this.orderOnlinePaymentDelayDays = orderOnlinePaymentDelayDays;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }
}

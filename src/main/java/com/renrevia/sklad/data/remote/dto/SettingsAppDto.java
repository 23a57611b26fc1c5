/*
 * Gson-bound settings payload: the annotations map JSON keys onto boxed numbers, link and phone
 * strings, and a list of QRBankDto. Accessors only store and return fields, with no defaults or
 * checks, so a field is null whenever its key is absent from the JSON.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingsAppDto {

    /**
     * Boxed types keep a missing value as null; unboxing it into a primitive, such as
     * SettingsInfo's float and ints, throws NullPointerException, so a null check or a default is
     * needed first.
     */
    @SerializedName("deliveryCost")
    private Float deliveryCost;
    @SerializedName("deliveryNDS")
    private Integer deliveryNds;

    @SerializedName("orderDelayDays")
    private Integer orderDelayDays;
    @SerializedName("orderOnlinePaymentDelayDays")
    private Integer orderOnlinePaymentDelayDays;

    /**
     * The key is spelled appstoreLink with a lowercase s while the field is appStoreLink; the
     * annotation, not the field name, decides what Gson reads.
     */
    @SerializedName("appstoreLink")
    private String appStoreLink;
    @SerializedName("googlePlayLink")
    private String googlePlayLink;
    @SerializedName("appGalleryLink")
    private String appGalleryLink;
    @SerializedName("hotlinePhone")
    private String hotLinePhone;

    /**
     * Gson fills this from the QRBanks array with one QRBankDto per element; an empty array gives
     * an empty list and a missing key gives null.
     */
    @SerializedName("QRBanks")
    private List<QRBankDto> qrBanks;

    public String getAppGalleryLink() {
        return appGalleryLink;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public Float getDeliveryCost() {
        return deliveryCost;
    }

    public Integer getDeliveryNds() {
        return deliveryNds;
    }

    public String getGooglePlayLink() {
        return googlePlayLink;
    }

    public String getHotLinePhone() {
        return hotLinePhone;
    }

    public Integer getOrderDelayDays() {
        return orderDelayDays;
    }

    public Integer getOrderOnlinePaymentDelayDays() {
        return orderOnlinePaymentDelayDays;
    }

    public List<QRBankDto> getQrBanks() {
        return qrBanks;
    }

    public void setAppGalleryLink(String appGalleryLink) {
        this.appGalleryLink = appGalleryLink;
    }

    public void setAppStoreLink(String appStoreLink) {
        this.appStoreLink = appStoreLink;
    }

    public void setDeliveryCost(Float deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDeliveryNds(Integer deliveryNds) {
        this.deliveryNds = deliveryNds;
    }

    public void setGooglePlayLink(String googlePlayLink) {
        this.googlePlayLink = googlePlayLink;
    }

    public void setHotLinePhone(String hotLinePhone) {
        this.hotLinePhone = hotLinePhone;
    }

    public void setOrderDelayDays(Integer orderDelayDays) {
        this.orderDelayDays = orderDelayDays;
    }

    public void setOrderOnlinePaymentDelayDays(Integer orderOnlinePaymentDelayDays) {
        this.orderOnlinePaymentDelayDays = orderOnlinePaymentDelayDays;
    }

    public void setQrBanks(List<QRBankDto> qrBanks) {
        this.qrBanks = qrBanks;
    }
}

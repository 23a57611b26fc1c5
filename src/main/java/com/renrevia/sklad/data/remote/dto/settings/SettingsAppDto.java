/*
 * Holds app-wide settings read from one JSON object by Gson: a nested ReplaceAppDto under
 * "replaceAndroidApp", delivery figures, day counts, an e-shop switch, a hotline phone, legal text
 * and several store links. Fields are boxed types or strings, so each key missing from the JSON
 * leaves null. There is no logic beyond getters and setters, so callers read the values and must
 * handle null themselves.
 */
package com.renrevia.sklad.data.remote.dto.settings;

import com.google.gson.annotations.SerializedName;

public class SettingsAppDto {

    /**
     * The JSON key differs from the field name. Gson binds by the annotation, so the field may be
     * renamed freely, but the annotation string must match the server key exactly, including case.
     */
    @SerializedName("replaceAndroidApp")
    private ReplaceAppDto replaceAppDto;

    /**
     * The key "deliveryNDS" is read as an Integer, so a fractional JSON number here makes Gson
     * parsing fail rather than being rounded.
     */
    @SerializedName("deliveryNDS")
    private Integer deliveryNds;

    /**
     * The key spells "hotline" in lower case while the field uses hotLinePhone; only the key
     * matters for parsing.
     */
    @SerializedName("hotlinePhone")
    private String hotLinePhone;

    @SerializedName("daysAfterLastClickEshopBanner")
    private Integer daysAfterLastClickEshopBanner;

    /**
     * Because this field is named getAppLink, its getter below is named getGetAppLink.
     */
    @SerializedName("getAppLink")
    private String getAppLink;

    /**
     * Like orderOnlinePaymentDelayDays and daysAfterLastClickEshopBanner, this is a whole-number
     * day count taken as sent, with no range check.
     */
    @SerializedName("orderDelayDays")
    private Integer orderDelayDays;

    /**
     * This Boolean can be null, and unboxing it in a condition without a null check throws
     * NullPointerException.
     */
    @SerializedName("isDisabledEshop")
    private Boolean isDisabledEshop;

    /**
     * Float, so the delivery cost is held at single precision, with null when the key is missing.
     */
    @SerializedName("deliveryCost")
    private Float deliveryCost;

    @SerializedName("nashStoreLink")
    private String nashStoreLink;

    @SerializedName("galaxyStoreLink")
    private String galaxyStoreLink;

    @SerializedName("appGalleryLink")
    private String appGalleryLink;

    @SerializedName("ruStoreLink")
    private String ruStoreLink;

    @SerializedName("orderOnlinePaymentDelayDays")
    private Integer orderOnlinePaymentDelayDays;

    /**
     * The key "appstoreLink", with a lower-case s, maps to appStoreLink; all the link fields are
     * plain strings with no URL check.
     */
    @SerializedName("appstoreLink")
    private String appStoreLink;

    @SerializedName("googlePlayLink")
    private String googlePlayLink;

    @SerializedName("legalInformationMobile")
    private String legalInformationMobile;

    public String getAppGalleryLink() {
        return appGalleryLink;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public Integer getDaysAfterLastClickEshopBanner() {
        return daysAfterLastClickEshopBanner;
    }

    public Float getDeliveryCost() {
        return deliveryCost;
    }

    public Integer getDeliveryNds() {
        return deliveryNds;
    }

    public Boolean getDisabledEshop() {
        return isDisabledEshop;
    }

    public String getGalaxyStoreLink() {
        return galaxyStoreLink;
    }

    public String getGetAppLink() {
        return getAppLink;
    }

    public String getGooglePlayLink() {
        return googlePlayLink;
    }

    public String getHotLinePhone() {
        return hotLinePhone;
    }

    public String getLegalInformationMobile() {
        return legalInformationMobile;
    }

    public String getNashStoreLink() {
        return nashStoreLink;
    }

    public Integer getOrderDelayDays() {
        return orderDelayDays;
    }

    public Integer getOrderOnlinePaymentDelayDays() {
        return orderOnlinePaymentDelayDays;
    }

    public ReplaceAppDto getReplaceAppDto() {
        return replaceAppDto;
    }

    public String getRuStoreLink() {
        return ruStoreLink;
    }

    public void setAppGalleryLink(String appGalleryLink) {
        this.appGalleryLink = appGalleryLink;
    }

    public void setAppStoreLink(String appStoreLink) {
        this.appStoreLink = appStoreLink;
    }

    public void setDaysAfterLastClickEshopBanner(Integer daysAfterLastClickEshopBanner) {
        this.daysAfterLastClickEshopBanner = daysAfterLastClickEshopBanner;
    }

    public void setDeliveryCost(Float deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDeliveryNds(Integer deliveryNds) {
        this.deliveryNds = deliveryNds;
    }

    public void setDisabledEshop(Boolean disabledEshop) {
        isDisabledEshop = disabledEshop;
    }

    public void setGalaxyStoreLink(String galaxyStoreLink) {
        this.galaxyStoreLink = galaxyStoreLink;
    }

    public void setGetAppLink(String getAppLink) {
        this.getAppLink = getAppLink;
    }

    public void setGooglePlayLink(String googlePlayLink) {
        this.googlePlayLink = googlePlayLink;
    }

    public void setHotLinePhone(String hotLinePhone) {
        this.hotLinePhone = hotLinePhone;
    }

    public void setLegalInformationMobile(String legalInformationMobile) {
        this.legalInformationMobile = legalInformationMobile;
    }

    public void setNashStoreLink(String nashStoreLink) {
        this.nashStoreLink = nashStoreLink;
    }

    public void setOrderDelayDays(Integer orderDelayDays) {
        this.orderDelayDays = orderDelayDays;
    }

    public void setOrderOnlinePaymentDelayDays(Integer orderOnlinePaymentDelayDays) {
        this.orderOnlinePaymentDelayDays = orderOnlinePaymentDelayDays;
    }

    public void setReplaceAppDto(ReplaceAppDto replaceAppDto) {
        this.replaceAppDto = replaceAppDto;
    }

    public void setRuStoreLink(String ruStoreLink) {
        this.ruStoreLink = ruStoreLink;
    }

}

/*
 * Serializable bundle of settings values: store links, two day counts, a delivery cost, phone
 * strings, a disabled flag, a legal text and an optional nested ReplaceApp. Accessors read and
 * write fields directly with no validation. Primitive fields fall back to Java defaults (0, 0.0f,
 * false) when never set, while object fields stay null.
 */
package com.renrevia.sklad.data.entity.settings;

import java.io.Serializable;

public class SettingsInfo implements Serializable
{
    private String googlePlayUrl;
    private String appGalleryLink;
    /**
     * Primitive int, so an unset value reads as 0; negative values are not rejected.
     */
    private int orderDelayDays;
    /**
     * Kept separately from orderDelayDays; neither setter keeps the two counts in any relation to
     * each other.
     */
    private int orderOnlinePaymentDelayDays;
    /**
     * Stored as a float, so amounts are held in binary floating point and can carry small rounding
     * differences.
     */
    private float deliveryCost;
    private String phone;
    private String shortPhone;
    /**
     * Defaults to false, so settings built without calling setDisabledEshop report the shop as
     * enabled.
     */
    private boolean isDisabledEshop;
    private String legalInformationMobile;
    /**
     * Stays null unless setReplaceApp is called, so callers of getReplaceApp must handle null.
     */
    private ReplaceApp replaceApp;

    public String getAppGalleryLink()
    {
        return appGalleryLink;
    }

    public float getDeliveryCost()
    {
        return deliveryCost;
    }

    public String getGooglePlayUrl()
    {
        return googlePlayUrl;
    }

    public String getLegalInformationMobile()
    {
        return legalInformationMobile;
    }

    public int getOrderDelayDays()
    {
        return orderDelayDays;
    }

    public int getOrderOnlinePaymentDelayDays()
    {
        return orderOnlinePaymentDelayDays;
    }

    public String getPhone()
    {
        return phone;
    }

    public ReplaceApp getReplaceApp()
    {
        return replaceApp;
    }

    public String getShortPhone()
    {
        return shortPhone;
    }

    /**
     * Uses the "is" prefix on a boolean getter, so bean-style tools see a property named
     * "disabledEshop".
     */
    public boolean isDisabledEshop()
    {
        return isDisabledEshop;
    }

    public void setAppGalleryLink(final String appGalleryLink)
    {
        this.appGalleryLink = appGalleryLink;
    }

    public void setDeliveryCost(final float deliveryCost)
    {
        this.deliveryCost = deliveryCost;
    }

    public void setDisabledEshop(final boolean disabledEshop)
    {
        isDisabledEshop = disabledEshop;
    }

    public void setGooglePlayUrl(final String googlePlayUrl)
    {
        this.googlePlayUrl = googlePlayUrl;
    }

    public void setLegalInformationMobile(final String legalInformationMobile)
    {
        this.legalInformationMobile = legalInformationMobile;
    }

    public void setOrderDelayDays(final int orderDelayDays)
    {
        this.orderDelayDays = orderDelayDays;
    }

    public void setOrderOnlinePaymentDelayDays(final int orderOnlinePaymentDelayDays)
    {
        this.orderOnlinePaymentDelayDays = orderOnlinePaymentDelayDays;
    }

    public void setPhone(final String phone)
    {
        this.phone = phone;
    }

    public void setReplaceApp(final ReplaceApp replaceApp)
    {
        this.replaceApp = replaceApp;
    }

    public void setShortPhone(final String shortPhone)
    {
        this.shortPhone = shortPhone;
    }
}

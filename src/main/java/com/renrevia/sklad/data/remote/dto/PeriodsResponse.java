/*
 * Gson-mapped description of one period as the server returns it: identifier, name and display
 * texts, duration, benefit and trigger counts, two prices and an optional nested promotion. Every
 * field is boxed or a reference, so any key missing from the JSON leaves the matching getter
 * returning null. The getters and setters only read and write the fields.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class PeriodsResponse {

    /**
     * The JSON key is the upper-case ID, not id; changing the annotation to any other spelling
     * would leave this field null on every response.
     */
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("durationText")
    private String durationText;

    @SerializedName("durationButton")
    private String durationButton;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("benefit")
    private Integer benefit;

    /**
     * discountTriggerCount and countAvailable are Integer rather than int, so an absent key shows
     * up as null instead of looking like zero.
     */
    @SerializedName("discountTriggerCount")
    private Integer discountTriggerCount;

    /**
     * Decimal values arrive as Double here, while ServicesRequest carries its price as Integer;
     * copying this value over with intValue() drops the fraction, so 299.9 becomes 299.
     */
    @SerializedName("price")
    private Double price;

    /**
     * Deserialized on its own, separately from price; nothing here derives one from the other or
     * checks that they agree.
     */
    @SerializedName("priceMonth")
    private Double priceMonth;

    @SerializedName("countAvailable")
    private Integer countAvailable;

    @SerializedName("durationTextPromotion")
    private String durationTextPromotion;

    /**
     * Field name differs from the wire key promotion; the nested JSON object is mapped into
     * PeriodPromotion, and the field stays null when the key is absent or holds JSON null.
     */
    @SerializedName("promotion")
    private PeriodPromotion periodPromotion;

    @SerializedName("economyTitle")
    private String economyTitle;

    @SerializedName("economyText")
    private String economyText;

    public Integer getBenefit() {
        return benefit;
    }

    public Integer getCountAvailable() {
        return countAvailable;
    }

    public Integer getDiscountTriggerCount() {
        return discountTriggerCount;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getDurationButton() {
        return durationButton;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getDurationTextPromotion() {
        return durationTextPromotion;
    }

    public String getEconomyText() {
        return economyText;
    }

    public String getEconomyTitle() {
        return economyTitle;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PeriodPromotion getPeriodPromotion() {
        return periodPromotion;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPriceMonth() {
        return priceMonth;
    }

    public void setBenefit(Integer benefit) {
        this.benefit = benefit;
    }

    public void setCountAvailable(Integer countAvailable) {
        this.countAvailable = countAvailable;
    }

    public void setDiscountTriggerCount(Integer discountTriggerCount) {
        this.discountTriggerCount = discountTriggerCount;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setDurationButton(String durationButton) {
        this.durationButton = durationButton;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setDurationTextPromotion(String durationTextPromotion) {
        this.durationTextPromotion = durationTextPromotion;
    }

    public void setEconomyText(String economyText) {
        this.economyText = economyText;
    }

    public void setEconomyTitle(String economyTitle) {
        this.economyTitle = economyTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodPromotion(PeriodPromotion periodPromotion) {
        this.periodPromotion = periodPromotion;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPriceMonth(Double priceMonth) {
        this.priceMonth = priceMonth;
    }
}

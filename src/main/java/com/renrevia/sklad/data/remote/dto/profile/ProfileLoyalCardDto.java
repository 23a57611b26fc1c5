/*
 * Holds the loyalty card object nested under the profile's "loyalCard" key, with plain getters and
 * setters over six Gson-bound fields.
 */
package com.renrevia.sklad.data.remote.dto.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileLoyalCardDto {
    @SerializedName("barcode")
    private String barcode;

    /**
     * The JSON key is "cardID" with a capital ID, and Gson matching is case-sensitive, so "cardId"
     * would not bind.
     */
    @SerializedName("cardID")
    private Long cardId;

    /**
     * Both block dates stay raw strings as sent, and nothing here parses or compares them.
     */
    @SerializedName("lastPeriodBlockDate")
    private String lastPeriodBlockDate;

    @SerializedName("periodBlockDate")
    private String periodBlockDate;

    @SerializedName("periodID")
    private Long periodId;

    /**
     * Read as a Float, so a JSON number is stored at single precision, and a missing key gives
     * null rather than zero.
     */
    @SerializedName("saved")
    private Float saved;

    public String getBarcode() {
        return barcode;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getLastPeriodBlockDate() {
        return lastPeriodBlockDate;
    }

    public String getPeriodBlockDate() {
        return periodBlockDate;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public Float getSaved() {
        return saved;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setLastPeriodBlockDate(String lastPeriodBlockDate) {
        this.lastPeriodBlockDate = lastPeriodBlockDate;
    }

    public void setPeriodBlockDate(String periodBlockDate) {
        this.periodBlockDate = periodBlockDate;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public void setSaved(Float saved) {
        this.saved = saved;
    }
}

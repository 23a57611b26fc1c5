package com.renrevia.sklad.data.remote.dto.profile;

import pj.c_2;

/**
 * Nested in ProfileInfoDto under the "loyalCard" annotation string. All fields are boxed and stay
 * null unless set.
 */
public class ProfileLoyalCardDto {
    @c_2("barcode")
    private String barcode;

    /**
     * Annotated "cardID" with a capital ID, as periodId is annotated "periodID".
     */
    @c_2("cardID")
    private Long cardId;

    /**
     * Both block dates are plain strings, with no parsing here.
     */
    @c_2("lastPeriodBlockDate")
    private String lastPeriodBlockDate;

    @c_2("periodBlockDate")
    private String periodBlockDate;

    @c_2("periodID")
    private Long periodId;

    /**
     * A Float, so sums of it carry binary floating-point rounding.
     */
    @c_2("saved")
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

/*
 * Serializable holder for a loyalty card's state: identifiers, barcode, status text, the end of
 * the current period and the amount saved. It has only getters, setters and a diagnostic toString.
 */
package com.renrevia.sklad.data.entity;

import java.io.Serializable;
import java.util.Date;

public class LoyalInfoModel implements Serializable {

    private String cardId;
    /**
     * A mutable Date: the getter and setter pass the same reference, so changing the returned
     * object changes this model.
     */
    private Date dateEndPeriod;
    private String loyalCardStatus;
    private float savedRubles;
    private String barcode;
    private String periodId;
    /**
     * A boxed Boolean, so it is null until set, and unboxing the getter's result in a condition
     * then throws NullPointerException.
     */
    private Boolean isShowButtonSubscribe;

    public String getBarcode() {
        return barcode;
    }

    public String getCardId() {
        return cardId;
    }

    public Date getDateEndPeriod() {
        return dateEndPeriod;
    }

    public String getLoyalCardStatus() {
        return loyalCardStatus;
    }

    public String getPeriodId() {
        return periodId;
    }

    public float getSavedRubles() {
        return savedRubles;
    }

    public Boolean getShowButtonSubscribe() {
        return isShowButtonSubscribe;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setDateEndPeriod(Date dateEndPeriod) {
        this.dateEndPeriod = dateEndPeriod;
    }

    public void setLoyalCardStatus(String loyalCardStatus) {
        this.loyalCardStatus = loyalCardStatus;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setSavedRubles(float savedRubles) {
        this.savedRubles = savedRubles;
    }

    public void setShowButtonSubscribe(Boolean showButtonSubscribe) {
        isShowButtonSubscribe = showButtonSubscribe;
    }

    @Override
    public String toString() {
        // The output lists the end date, savings, barcode, card id and period id. Status and the
        // subscribe-button flag are not included.
        return "LoyalInfoModel{" +
            ", dateEndPeriod=" + dateEndPeriod +
            ", savedRubles=" + savedRubles +
            ", barcode='" + barcode + '\'' +
            ", cardId=" + cardId +
            ", periodId=" + periodId +
            '}';
    }
}

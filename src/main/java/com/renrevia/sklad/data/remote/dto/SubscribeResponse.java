/*
 * Gson-mapped subscription record: identifiers for the record, user and period type, start and
 * next payment dates, a price, several display texts, a status string and a gifted flag. The
 * getters and setters only read and write the fields, and toString renders a one-line summary of
 * most of them.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class SubscribeResponse {

    @SerializedName("ID")
    private Long id;

    @SerializedName("userID")
    private Long userId;

    @SerializedName("periodTypeID")
    private Long periodTypeId;

    @SerializedName("periodTypeName")
    private String periodTypeName;

    /**
     * Gson turns the JSON value into java.util.Date using the date format of the Gson instance
     * doing the parsing; a value it cannot parse fails the whole response instead of leaving this
     * field null.
     */
    @SerializedName("dateStart")
    private Date dateStart;

    @SerializedName("price")
    private Double price;

    /**
     * Same Date handling as dateStart; null when the key is absent.
     */
    @SerializedName("nextPaymentDate")
    private Date nextPaymentDate;

    @SerializedName("durationText")
    private String durationText;

    @SerializedName("nextDurationText")
    private String nextDurationText;

    @SerializedName("noActionText")
    private String noActionText;

    /**
     * Kept as a raw string and not mapped to fixed values here, so comparisons must match the
     * server's text exactly.
     */
    @SerializedName("statusSubscribe")
    private String statusSubscribe;

    /**
     * Boxed, so an absent key means null, not false.
     */
    @SerializedName("isGiftedSubscribe")
    private Boolean isGiftedSubscribe;

    public Date getDateStart() {
        return dateStart;
    }

    public String getDurationText() {
        return durationText;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsGiftedSubscribe() {
        return isGiftedSubscribe;
    }

    public String getNextDurationText() {
        return nextDurationText;
    }

    public Date getNextPaymentDate() {
        return nextPaymentDate;
    }

    public String getNoActionText() {
        return noActionText;
    }

    public Long getPeriodTypeId() {
        return periodTypeId;
    }

    public String getPeriodTypeName() {
        return periodTypeName;
    }

    public Double getPrice() {
        return price;
    }

    public String getStatusSubscribe() {
        return statusSubscribe;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    /**
     * Gson sets the field directly by reflection, so the differing accessor names
     * getIsGiftedSubscribe and setGiftedSubscribe do not affect JSON mapping.
     */
    public void setGiftedSubscribe(Boolean giftedSubscribe) {
        isGiftedSubscribe = giftedSubscribe;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNextDurationText(String nextDurationText) {
        this.nextDurationText = nextDurationText;
    }

    public void setNextPaymentDate(Date nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public void setNoActionText(String noActionText) {
        this.noActionText = noActionText;
    }

    public void setPeriodTypeId(Long periodTypeId) {
        this.periodTypeId = periodTypeId;
    }

    public void setPeriodTypeName(String periodTypeName) {
        this.periodTypeName = periodTypeName;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setStatusSubscribe(String statusSubscribe) {
        this.statusSubscribe = statusSubscribe;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Only periodTypeName is wrapped in quotes; statusSubscribe and isGiftedSubscribe are left
        // out of the summary, and null fields print as null.
        return "SubscribeResponse{" +
                "id=" + id +
                ", userId=" + userId +
                ", periodTypeId=" + periodTypeId +
                ", periodTypeName='" + periodTypeName + '\'' +
                ", dateStart=" + dateStart +
                ", price=" + price +
                ", nextPaymentDate=" + nextPaymentDate +
                ", durationText=" + durationText +
                ", nextDurationText=" + nextDurationText +
                ", noActionText=" + noActionText +
                '}';
    }
}

package com.renrevia.sklad.data.remote.dto;

import java.util.Date;

import pj.c_2;

/**
 * Current subscription state returned for a user. All fields are boxed, so dates, price and flags
 * may be null.
 */
public class SubscribeResponse {

    @c_2("ID")
    private Long id;

    @c_2("userID")
    private Long userId;

    @c_2("periodTypeID")
    private Long periodTypeId;

    @c_2("periodTypeName")
    private String periodTypeName;

    @c_2("dateStart")
    private Date dateStart;

    @c_2("price")
    private Double price;

    @c_2("nextPaymentDate")
    private Date nextPaymentDate;

    @c_2("durationText")
    private String durationText;

    @c_2("nextDurationText")
    private String nextDurationText;

    @c_2("noActionText")
    private String noActionText;

    @c_2("statusSubscribe")
    private String statusSubscribe;

    @c_2("isGiftedSubscribe")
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

    /**
     * The getter is getIsGiftedSubscribe but the setter is setGiftedSubscribe, so tools that pair
     * accessors by name see two unrelated members.
     */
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

    /**
     * Lists every field except statusSubscribe and isGiftedSubscribe. Only periodTypeName is
     * quoted, so the other text fields cannot be told apart from the literal word null. Dates
     * print through Date.toString in the default time zone.
     */
    @Override
    public String toString() {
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

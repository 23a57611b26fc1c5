/*
 * Holds one subscription's ids, period type, price, start and next-payment dates and several
 * display texts, with getters, setters and a toString for logging. It defines no equals or
 * hashCode, so two instances compare by reference only. It is also not Serializable.
 */
package com.renrevia.sklad.data.entity;

public class SubscribeModel {
    private long id;
    private long userId;
    private long periodTypeId;
    private String periodTypeName;
    /**
     * This field and nextPaymentDate are plain strings kept as set, and nothing in this class
     * parses or checks them.
     */
    private String dateStart;
    /**
     * A double, so values carry binary floating-point rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private String nextPaymentDate;
    private String durationText;
    private String statusSubscribe;
    private String noActionText;
    private String nextDurationText;
    /**
     * A boxed Boolean, null until setGiftedSubscribe runs. Unboxing isGiftedSubscribe() in a
     * condition before then throws NullPointerException, and comparing with Boolean.TRUE avoids
     * that.
     */
    private Boolean isGiftedSubscribe;

    public long getId() {
        return id;
    }

    public long getPeriodTypeId() {
        return periodTypeId;
    }

    public long getUserId() {
        return userId;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDurationText() {
        return durationText;
    }

    public String getNextDurationText() {
        return nextDurationText;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public String getNoActionText() {
        return noActionText;
    }

    public String getPeriodTypeName() {
        return periodTypeName;
    }

    public double getPrice() {
        return price;
    }

    public String getStatusSubscribe() {
        return statusSubscribe;
    }

    public Boolean isGiftedSubscribe() {
        return isGiftedSubscribe;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setGiftedSubscribe(Boolean giftedSubscribe) {
        isGiftedSubscribe = giftedSubscribe;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNextDurationText(String nextDurationText) {
        this.nextDurationText = nextDurationText;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public void setNoActionText(String noActionText) {
        this.noActionText = noActionText;
    }

    public void setPeriodTypeId(long periodTypeId) {
        this.periodTypeId = periodTypeId;
    }

    public void setPeriodTypeName(String periodTypeName) {
        this.periodTypeName = periodTypeName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatusSubscribe(String statusSubscribe) {
        this.statusSubscribe = statusSubscribe;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // The output covers id, user id, period type id and name, start date, price and next
        // payment date. The duration texts, status, no-action text and gift flag are left out.
        return "SubscribeModel{" +
            "id=" + id +
            ", userId=" + userId +
            ", periodTypeId=" + periodTypeId +
            ", periodTypeName='" + periodTypeName + '\'' +
            ", dateStart='" + dateStart + '\'' +
            ", price=" + price +
            ", nextPaymentDate='" + nextPaymentDate + '\'' +
            '}';
    }

}

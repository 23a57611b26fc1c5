/*
 * Gson request body for placing an order, built through setters and serialized with the JSON key
 * given on each field. Every field is a wrapper type or reference, so anything never set stays
 * null. With Gson's default settings, null fields are left out of the output.
 */
package com.renrevia.sklad.data.remote.dto.order;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateOrderRequest {
    /**
     * The phone is held as a number, not text.
     */
    @SerializedName("clientPhone")
    private Long clientPhone;

    @SerializedName("deliveryAddress")
    private String deliveryAddress;

    @SerializedName("deliveryComment")
    private String deliveryComment;

    /**
     * Coordinates are sent as a JSON array of doubles; no length or range is checked here, and the
     * setter keeps the given array reference.
     */
    @SerializedName("deliveryCoords")
    private Double[] deliveryCoords;

    /**
     * Delivery times are passed as plain strings, with no parsing or format check in this class.
     */
    @SerializedName("deliveryTimeEnd")
    private String deliveryTimeEnd;

    @SerializedName("deliveryTimeStart")
    private String deliveryTimeStart;

    @SerializedName("isDelivery")
    private Boolean isDelivery;

    @SerializedName("isOnlinePayment")
    private Boolean isOnlinePayment;

    /**
     * The JSON key is "QRSberPay", without the "is" prefix that the other flags use.
     */
    @SerializedName("QRSberPay")
    private Boolean isQRSberPay;

    @SerializedName("isSecondOrder")
    private Boolean isSecondOrder;

    /**
     * Order lines are sent as the list given to setItems, not a copy.
     */
    @SerializedName("items")
    private List<NewOrderItemDto> items;

    @SerializedName("pharmacyID")
    private Long pharmacyId;

    public Long getClientPhone() {
        return clientPhone;
    }

    public Boolean getDelivery() {
        return isDelivery;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryComment() {
        return deliveryComment;
    }

    public Double[] getDeliveryCoords() {
        return deliveryCoords;
    }

    public String getDeliveryTimeEnd() {
        return deliveryTimeEnd;
    }

    public String getDeliveryTimeStart() {
        return deliveryTimeStart;
    }

    public List<NewOrderItemDto> getItems() {
        return items;
    }

    public Boolean getOnlinePayment() {
        return isOnlinePayment;
    }

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public Boolean getQRSberPay() {
        return isQRSberPay;
    }

    public Boolean getSecondOrder() {
        return isSecondOrder;
    }

    public void setClientPhone(Long clientPhone) {
        this.clientPhone = clientPhone;
    }

    /**
     * Accessors for the is-prefixed flags drop the prefix, so this method writes isDelivery.
     */
    public void setDelivery(Boolean delivery) {
        isDelivery = delivery;
    }


    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryComment(String deliveryComment) {
        this.deliveryComment = deliveryComment;
    }

    public void setDeliveryCoords(Double[] deliveryCoords) {
        this.deliveryCoords = deliveryCoords;
    }

    public void setDeliveryTimeEnd(String deliveryTimeEnd) {
        this.deliveryTimeEnd = deliveryTimeEnd;
    }

    public void setDeliveryTimeStart(String deliveryTimeStart) {
        this.deliveryTimeStart = deliveryTimeStart;
    }

    public void setItems(List<NewOrderItemDto> items) {
        this.items = items;
    }

    public void setOnlinePayment(Boolean onlinePayment) {
        isOnlinePayment = onlinePayment;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setQRSberPay(Boolean QRSberPay) {
        isQRSberPay = QRSberPay;
    }

    public void setSecondOrder(Boolean secondOrder) {
        isSecondOrder = secondOrder;
    }
}

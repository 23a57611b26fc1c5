/*
 * Gson DTO for a full order as returned by the server, filled by reflection from the JSON key on
 * each field. Most accessors return fields unchanged, but a few derive their result.
 * getCreationTime and getCancelDate parse date strings through DateUtils, getPharmacySchedule
 * picks between two schedule fields, and getType maps the raw type string onto HistoryType.
 * Setters store values as given; parsing happens only when a getter is called, and again on each
 * call.
 */
package com.renrevia.sklad.data.remote.dto.order;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import app.util.DateUtils;

import app.dto.HistoryType;

public class OrderInfoDto {
    @SerializedName("cancelDate")
    private String cancelDate;

    @SerializedName("clientID")
    private Long clientId;

    @SerializedName("clientPhone")
    private String clientPhone;

    @SerializedName("confirmationCode")
    private String confirmationCode;

    @SerializedName("creationTime")
    private String creationTime;

    /**
     * Preferred over creationTime whenever present; no setter writes it, so it comes only from the
     * JSON.
     */
    @SerializedName("creationTimeUTC")
    private String creationTimeUTC;

    @SerializedName("deliveryAddress")
    private String deliveryAddress;

    @SerializedName("deliveryComment")
    private String deliveryComment;

    /**
     * Received as a JSON array of floats, unlike the Double[] coordinates that CreateOrderRequest
     * sends.
     */
    @SerializedName("deliveryCoords")
    private Float[] deliveryCoords;

    /**
     * Nullable, so a reply without this key gives null rather than a zero cost.
     */
    @SerializedName("deliveryCost")
    private Float deliveryCost;

    @SerializedName("deliveryTimeEnd")
    private String deliveryTimeEnd;

    @SerializedName("deliveryTimeStart")
    private String deliveryTimeStart;

    /**
     * History entries are kept in the order the JSON lists them; no sorting is done here.
     */
    @SerializedName("history")
    private List<OrderStatusHistoryItemDto> historyList;

    @SerializedName("ID")
    private Long id;

    /**
     * Boolean wrappers here stay null when their keys are absent, and unboxing such a null throws
     * NullPointerException.
     */
    @SerializedName("isDelivery")
    private Boolean isDelivery;

    @SerializedName("isOnlinePayment")
    private Boolean isOnlinePayment;

    @SerializedName("isPaid")
    private Boolean isPaid;

    @SerializedName("items")
    private List<OrderItemDto> items;

    /**
     * Under Gson's enum handling, a value that matches no PaymentType constant leaves this field
     * null.
     */
    @SerializedName("paymentType")
    private PaymentType paymentType;

    @SerializedName("paymentURLMobile")
    private String paymentURLMobile;

    @SerializedName("pharmacyCoords")
    private Float[] pharmacyCoords;

    @SerializedName("pharmacyID")
    private Long pharmacyId;

    @SerializedName("pharmacyName")
    private String pharmacyName;

    /**
     * Fallback schedule text, used only while workGraph is null.
     */
    @SerializedName("pharmacySchedule")
    private String pharmacySchedule;
    @SerializedName("workGraph")
    private String pharmacyWorkGraph;

    @SerializedName("QRSberURL")
    private String qrSberUrl;

    @SerializedName("receipts")
    private ReceiptsDto receipts;

    @SerializedName("screenTitleMobile")
    private String screenInfoTitle;

    @SerializedName("services")
    private List<OrderItemDto> services;

    @SerializedName("statusID")
    private Long statusId;

    @SerializedName("status")
    private String statusName;

    /**
     * A primitive double, so a missing key reads as 0.0 rather than null.
     */
    @SerializedName("sumSaved")
    private double sumSaved;

    @SerializedName("sumTotal")
    private double sumTotal;

    @SerializedName("titleMobile")
    private String title;

    /**
     * Kept as raw text; getType turns it into a HistoryType on each call.
     */
    @SerializedName("type")
    private String type;

    /**
     * Prefers the UTC string. A non-null creationTimeUTC goes to DateUtils.parseIsoUtcDefault;
     * otherwise creationTime is passed to DateUtils.parseIsoGmt3Any with the device's default
     * locale. For example, a reply that carries only creationTime takes the second path. What
     * either parser returns for a null or malformed string depends on DateUtils.
     */
    public Date getCreationTime() {
        if (creationTimeUTC != null) {
            return DateUtils.parseIsoUtcDefault(creationTimeUTC);
        }
        return DateUtils.parseIsoGmt3Any(creationTime, Locale.getDefault());
    }

    /**
     * Returns null without calling DateUtils when no cancel date was sent; otherwise it parses the
     * date as a UTC ISO string through parseIsoUtcDefault.
     */
    public Date getCancelDate() {
        if (cancelDate != null) {
            return DateUtils.parseIsoUtcDefault(cancelDate);
        }
        return null;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getConfirmationCode() {
        return confirmationCode;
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

    public Float[] getDeliveryCoords() {
        return deliveryCoords;
    }

    public Float getDeliveryCost() {
        return deliveryCost;
    }

    public String getDeliveryTimeEnd() {
        return deliveryTimeEnd;
    }

    public String getDeliveryTimeStart() {
        return deliveryTimeStart;
    }

    public List<OrderStatusHistoryItemDto> getHistoryList() {
        return historyList;
    }

    public Long getId() {
        return id;
    }

    public List<OrderItemDto> getItems() {
        return items;
    }

    public Boolean getOnlinePayment() {
        return isOnlinePayment;
    }

    public Boolean getPaid() {
        return isPaid;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getPaymentURLMobile() {
        return paymentURLMobile;
    }

    public Float[] getPharmacyCoords() {
        return pharmacyCoords;
    }

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    /**
     * workGraph wins over pharmacySchedule whenever it is non-null, even when it is an empty
     * string; only a null workGraph falls back to the other field.
     */
    public String getPharmacySchedule() {
        return pharmacyWorkGraph == null ? pharmacySchedule : pharmacyWorkGraph;
    }

    public String getQrSberUrl() {
        return qrSberUrl;
    }

    public ReceiptsDto getReceipts() {
        return receipts;
    }

    public String getScreenInfoTitle() {
        return screenInfoTitle;
    }

    public List<OrderItemDto> getServices() {
        return services;
    }

    public Long getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public double getSumSaved() {
        return sumSaved;
    }

    public double getSumTotal() {
        return sumTotal;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null or exactly "order" maps to ORDER. Every other value maps to PURCHASE, including "" and
     * "Order", since equals is case-sensitive.
     */
    public HistoryType getType() {
        if (type == null || type.equals("order")) {
            return HistoryType.ORDER;
        } else {
            return HistoryType.PURCHASE;
        }
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    /**
     * Writes only the local-time field, so getCreationTime uses this value only while
     * creationTimeUTC is null.
     */
    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setDelivery(Boolean delivery) {
        isDelivery = delivery;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryComment(String deliveryComment) {
        this.deliveryComment = deliveryComment;
    }

    public void setDeliveryCoords(Float[] deliveryCoords) {
        this.deliveryCoords = deliveryCoords;
    }

    public void setDeliveryCost(Float deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDeliveryTimeEnd(String deliveryTimeEnd) {
        this.deliveryTimeEnd = deliveryTimeEnd;
    }

    public void setDeliveryTimeStart(String deliveryTimeStart) {
        this.deliveryTimeStart = deliveryTimeStart;
    }

    public void setHistoryList(List<OrderStatusHistoryItemDto> historyList) {
        this.historyList = historyList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItems(List<OrderItemDto> items) {
        this.items = items;
    }

    public void setOnlinePayment(Boolean onlinePayment) {
        isOnlinePayment = onlinePayment;
    }

    public void setPaid(Boolean paid) {
        isPaid = paid;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentURLMobile(String paymentURLMobile) {
        this.paymentURLMobile = paymentURLMobile;
    }

    public void setPharmacyCoords(Float[] pharmacyCoords) {
        this.pharmacyCoords = pharmacyCoords;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    /**
     * Sets the fallback schedule; a non-null workGraph still takes precedence in
     * getPharmacySchedule.
     */
    public void setPharmacySchedule(String pharmacySchedule) {
        this.pharmacySchedule = pharmacySchedule;
    }

    public void setPharmacyWorkGraph(String pharmacyWorkGraph) {
        this.pharmacyWorkGraph = pharmacyWorkGraph;
    }

    public void setQrSberUrl(String qrSberUrl) {
        this.qrSberUrl = qrSberUrl;
    }

    public void setReceipts(ReceiptsDto receipts) {
        this.receipts = receipts;
    }

    public void setScreenInfoTitle(String screenInfoTitle) {
        this.screenInfoTitle = screenInfoTitle;
    }

    public void setServices(List<OrderItemDto> services) {
        this.services = services;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * The int argument widens to the double field; Gson deserialization bypasses this setter and
     * writes the field itself.
     */
    public void setSumSaved(int sumSaved) {
        this.sumSaved = sumSaved;
    }

    public void setSumTotal(int sumTotal) {
        this.sumTotal = sumTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The raw string is stored as is; only getType interprets it.
     */
    public void setType(String type) {
        this.type = type;
    }
}

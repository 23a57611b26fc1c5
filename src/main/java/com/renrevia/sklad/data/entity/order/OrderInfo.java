/*
 * Models one order as received and turns its fields into display values: a map point, an action
 * label with colour, a status label and a time message with icon. Lombok generates accessors for
 * the fields, and isOnlinePayment and isAllowDelivery are written by hand. The three display
 * methods all branch first on online payment with status WAIT_PAY, so a change to that rule must
 * be made in each of them. Equality and hashing use only id.
 */
package com.renrevia.sklad.data.entity.order;

import android.util.Pair;

import app.ui.OrderStatusUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.remote.dto.order.PaymentType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import app.util.DateUtils;
import app.util.StringUtils;

import app.dto.HistoryType;

@Getter
@Setter
public class OrderInfo implements Serializable {

    // =========================================================================
    // Поля
    // =========================================================================

    private Date cancelDate;
    private long clientId;
    private String clientPhone;
    private String confirmationCode;
    private Date createdTime;
    private String deliveryAddress;
    /**
     * Read as [latitude, longitude] by getLatitude and getLongitude; arrays with fewer than two
     * entries are ignored.
     */
    private Float[] deliveryCoords;
    private double deliveryCost;
    private Date deliveryTimeEnd;
    private Date deliveryTimeStart;
    private String errorUrlPay;
    private long id;
    private List<OrderItemInfo> items;
    private boolean isOnlinePayment;
    private PaymentType paymentType;
    private String paymentURLMobile;
    /**
     * Uses the same [latitude, longitude] layout as deliveryCoords and serves as the fallback when
     * delivery coordinates are absent or not chosen.
     */
    private Float[] pharmacyCoords;
    private long pharmacyId;
    private String pharmacyName;
    private Date pickupTime;
    private Receipts receipts;
    private String screenInfoTitle;
    private List<OrderItemInfo> services;
    private OrderStatus status;
    private String successUrlPay;
    private String title;
    private HistoryType type;
    private boolean isAllUnknownProduct;
    private boolean isBasketShowChangeProductCountAlert;
    private boolean hasConfirmationCode;
    private String statusName;
    private String qrSberUrl;
    private double sumRub, sumTotal, sumSaved;
    private String pharmacySchedule;
    private boolean allowDelivery;
    /**
     * Supplies the status label and the payment-specific time messages; it may be null, and those
     * texts then become empty.
     */
    private StatusInfo statusInfo;

    /**
     * Builds a PharmacyInfo for the map. With allowDelivery it shows the delivery address and
     * delivery hint; otherwise it shows the pharmacy name, schedule and pharmacy hint. The
     * coordinates follow the same switch through getLatitude and getLongitude.
     */
    public PharmacyInfo generateMapPoint() {
        PharmacyInfo pharmacyInfo = new PharmacyInfo();

        if (allowDelivery) {
            pharmacyInfo.setName(deliveryAddress);
            pharmacyInfo.setMapTitle(StringUtils.getStringRes(R.string.delivery_hint));
        } else {
            pharmacyInfo.setName(pharmacyName);
            pharmacyInfo.setWorkGraph(pharmacySchedule);
            pharmacyInfo.setMapTitle(StringUtils.getStringRes(R.string.pharmacy_hint));
        }

        pharmacyInfo.setLatitude(getLatitude());
        pharmacyInfo.setLongitude(getLongitude());

        return pharmacyInfo;
    }

    /**
     * Returns the action label and a colour resource id. Online payment awaiting payment gives
     * pay_now in red; every other case, including an offline order in WAIT_PAY, gives check_order
     * in blue.
     */
    public Pair<String, Integer> processOrderActionText() {
        String processedText;
        Integer textColorId;

        if (isOnlinePayment && status == OrderStatus.WAIT_PAY) {
            processedText = OrderStatusUtils.getFormattedAppString(R.string.pay_now);
            textColorId = R.color.primary_red;
        } else {
            processedText = OrderStatusUtils.getFormattedAppString(R.string.check_order);
            textColorId = R.color.primary_blue;
        }

        return new Pair<>(processedText, textColorId);
    }

    /**
     * Online WAIT_PAY uses the fixed wait-pay string; otherwise the statusInfo name is used, or an
     * empty string when it is missing.
     */
    public String processStatusText() {
        String processedText;

        if (isOnlinePayment && status == OrderStatus.WAIT_PAY) {
            processedText = OrderStatusUtils.getFormattedAppString(R.string.order_status_wait_pay);
        } else {
            if (statusInfo != null && statusInfo.getName() != null) {
                processedText = statusInfo.getName();
            } else {
                processedText = "";
            }
        }

        return processedText;
    }

    /**
     * Picks a message and a drawable id. Online WAIT_PAY gives the closing notice with the watch
     * icon, and READY gives the pickup deadline from cancelDate with the same icon. Any other
     * status gives the online or offline description from statusInfo, or an empty string, with 0
     * in place of an icon.
     */
    public Pair<String, Integer> processTimeMessageTv() {
        Pair<String, Integer> timeMessage;

        if (isOnlinePayment && status == OrderStatus.WAIT_PAY) {
            timeMessage = new Pair<>(OrderStatusUtils.getFormattedAppString(R.string.purchase_info_item_close),
                    R.drawable.ic_watch_10);
        } else {
            if (status == OrderStatus.READY) {
                // A null cancelDate formats the deadline with an empty date rather than failing.
                timeMessage = new Pair<>(
                        OrderStatusUtils.getFormattedAppString(R.string.pick_up_order_until_date,
                                cancelDate != null ? DateUtils.formatDotDateRu(cancelDate) : ""),
                        R.drawable.ic_watch_10
                );
            } else {
                String message = "";

                if (isOnlinePayment) {
                    if (statusInfo != null && statusInfo.getDescription() != null &&
                            statusInfo.getDescription().getOnlinePayment() != null) {
                        message = statusInfo.getDescription().getOnlinePayment();
                    }
                } else {
                    if (statusInfo != null && statusInfo.getDescription() != null &&
                            statusInfo.getDescription().getOfflinePayment() != null) {
                        message = statusInfo.getDescription().getOfflinePayment();
                    }
                }

                timeMessage = new Pair<>(message, 0);
            }
        }

        return timeMessage;
    }

    /**
     * Written by hand so that the boolean getter keeps the field's own name; Lombok does not
     * generate a method that already exists.
     */
    public boolean isOnlinePayment() {
        return isOnlinePayment;
    }

    public boolean isAllowDelivery() {
        return allowDelivery;
    }

    /**
     * Delivery coordinates are used only when allowDelivery is set and the array has two entries;
     * otherwise pharmacy coordinates are used, and otherwise 0. Example: allowDelivery true,
     * deliveryCoords null and pharmacyCoords [55.75, 37.62] gives 55.75, widened from float to
     * double.
     */
    private double getLatitude() {
        float latitude = 0;

        if (allowDelivery && deliveryCoords != null && deliveryCoords.length >= 2) {
            latitude = deliveryCoords[0];
        } else if (pharmacyCoords != null && pharmacyCoords.length >= 2) {
            latitude = pharmacyCoords[0];
        }

        return latitude;
    }

    private double getLongitude() {
        float longitude = 0;

        if (allowDelivery && deliveryCoords != null && deliveryCoords.length >= 2) {
            longitude = deliveryCoords[1];
        } else if (pharmacyCoords != null && pharmacyCoords.length >= 2) {
            longitude = pharmacyCoords[1];
        }

        return longitude;
    }

    // =========================================================================
    // hashCode() и equals()
    // =========================================================================

    @Override
    public boolean equals(Object obj) {
        // Two orders with the same id are equal even if their status or items differ, which
        // matches hashCode below.
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        OrderInfo that = (OrderInfo) obj;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

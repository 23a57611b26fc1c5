/*
 * Gson request body whose status id and cancel reason id start at the fixed values 18 and 9, so a
 * new instance already carries both keys without any setter call.
 */
package com.renrevia.sklad.data.remote.dto.order;

import com.google.gson.annotations.SerializedName;

public class CancelOrderRequest {
    private static final Long STATUS_COD_ID = 18L;
    private final static Long CANCEL_ORDER_REASON_ID = 9L;
    @SerializedName("statusID")
    private Long statusId = STATUS_COD_ID;

    @SerializedName("cancelReasonID")
    private Long cancelReasonID = CANCEL_ORDER_REASON_ID;

    public Long getCancelReasonID() {
        return cancelReasonID;
    }

    public Long getStatusId() {
        return statusId;
    }

    /**
     * Overrides the default reason 9 for this instance only; the constant itself stays unchanged.
     */
    public void setCancelReasonID(Long cancelReasonID) {
        this.cancelReasonID = cancelReasonID;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }
}

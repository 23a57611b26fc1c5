/*
 * One entry of an order's status history: a status code and the time it was set, both as raw
 * strings.
 */
package com.renrevia.sklad.data.remote.dto.order;

import com.google.gson.annotations.SerializedName;

public class OrderStatusHistoryItemDto {
    @SerializedName("code")
    private String code;

    @SerializedName("time")
    private String time;

    public String getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }
}

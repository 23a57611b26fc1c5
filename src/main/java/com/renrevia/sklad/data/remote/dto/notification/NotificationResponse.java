/*
 * Gson DTO for a notification list reply: "count" fills a nullable Integer and "data" fills a list
 * of NotificationDto. The count is kept as sent rather than taken from the list size.
 */
package com.renrevia.sklad.data.remote.dto.notification;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {
    @SerializedName("count")
    private Integer count;

    @SerializedName("data")
    private List<NotificationDto> data;

    public Integer getCount() {
        return count;
    }

    public List<NotificationDto> getData() {
        return data;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(List<NotificationDto> data) {
        this.data = data;
    }
}

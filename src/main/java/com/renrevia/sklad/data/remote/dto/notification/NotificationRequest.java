/*
 * Gson request body that sends a list of message identifier strings under the JSON key
 * "messageIDs"; the setter keeps the given list reference.
 */
package com.renrevia.sklad.data.remote.dto.notification;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    @SerializedName("messageIDs")
    private List<String> listNotification;

    public List<String> getListNotification() {
        return listNotification;
    }

    public void setListNotification(List<String> listNotification) {
        this.listNotification = listNotification;
    }
}

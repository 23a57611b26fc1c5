/*
 * A notification as Gson reads it from JSON, with the same set of fields as NotificationItemModel.
 * Here sendTime is still text and read is a boxed Boolean, so both need converting before they fit
 * the model.
 */
package com.renrevia.sklad.data.remote.dto.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationDto {
    @SerializedName("ID")
    private Long id;

    /**
     * Raw string from JSON; NotificationItemModel holds a Date instead, so this text must be
     * parsed before it is stored there.
     */
    @SerializedName("sendTime")
    private String sendTime;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    @SerializedName("image")
    private String image;

    @SerializedName("notificationType")
    private String notificationType;

    @SerializedName("messageID")
    private String messageID;

    /**
     * Boxed, so it is null when "read" is absent; unboxing it straight into setRead(boolean) would
     * throw NullPointerException.
     */
    @SerializedName("read")
    private Boolean read;

    public Long getId() {
        return id;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getMessageID() {
        return messageID;
    }

    public Boolean getRead() {
        return read;
    }
}

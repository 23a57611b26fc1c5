/*
 * Holds one notification for the notification list: its id, texts, send time, read flag and the
 * NotificationData that describes the tap target. It is a mutable bean filled through setters,
 * with no checks on any value.
 */
package com.renrevia.sklad.data.entity.notification;

import java.util.Date;

import app.notification.data.NotificationData;

/**
 * One notification of the notification screen. notificationData says where a tap on it leads.
 */
public class NotificationItemModel {

  private long id;
  private Date sendTime;
  private String title;
  private String body;
  private String type;
  private String value;
  private String image;
  private String notificationType;
  private String messageID;
  /**
   * Starts as false, so a model counts as unread until setRead(true) is called.
   */
  private boolean isRead;
  private NotificationData notificationData;

  public NotificationItemModel() {
  }

  /**
   * Sets only the id; every other field stays null or false until its setter runs, so
   * getNotificationData returns null for a model built this way.
   */
  public NotificationItemModel(long id) {
    this.id = id;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setSendTime(Date sendTime) {
    this.sendTime = sendTime;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setNotificationType(String notificationType) {
    this.notificationType = notificationType;
  }

  public void setMessageID(String messageID) {
    this.messageID = messageID;
  }

  public boolean isRead() {
    return isRead;
  }

  public void setRead(boolean read) {
    isRead = read;
  }

  public NotificationData getNotificationData() {
    return notificationData;
  }

  public void setNotificationData(NotificationData notificationData) {
    this.notificationData = notificationData;
  }
}

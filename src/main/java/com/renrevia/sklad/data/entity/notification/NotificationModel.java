/*
 * Holds notification data split three ways (all, offer, order). Each group has an int count and a
 * list of NotificationItemModel. Counts and lists are set separately, and nothing here ties a
 * count to the size of its list. A count may therefore differ from the number of items held, and a
 * list may stay null while its count is non-zero.
 */
package com.renrevia.sklad.data.entity.notification;

import java.util.List;

public class NotificationModel {

  /**
   * A primitive int, so an unset count reads as 0.
   */
  private int countAll;
  private int countOffer;
  private int countOrder;
  /**
   * The getter returns this same list reference, so callers that modify it change this model's
   * contents.
   */
  private List<NotificationItemModel> listNotificationTypeAll;
  private List<NotificationItemModel> listNotificationTypeOffer;
  private List<NotificationItemModel> listNotificationTypeOrder;

  public int getCountAll() {
    return countAll;
  }

  public int getCountOffer() {
    return countOffer;
  }

  public int getCountOrder() {
    return countOrder;
  }

  public List<NotificationItemModel> getListNotificationTypeAll() {
    return listNotificationTypeAll;
  }

  public List<NotificationItemModel> getListNotificationTypeOffer() {
    return listNotificationTypeOffer;
  }

  public List<NotificationItemModel> getListNotificationTypeOrder() {
    return listNotificationTypeOrder;
  }

  public void setCountAll(int countAll) {
    this.countAll = countAll;
  }

  public void setCountOffer(int countOffer) {
    this.countOffer = countOffer;
  }

  public void setCountOrder(int countOrder) {
    this.countOrder = countOrder;
  }

  public void setListNotificationTypeAll(List<NotificationItemModel> listNotificationTypeAll) {
    this.listNotificationTypeAll = listNotificationTypeAll;
  }

  public void setListNotificationTypeOffer(List<NotificationItemModel> listNotificationTypeOffer) {
    this.listNotificationTypeOffer = listNotificationTypeOffer;
  }

  public void setListNotificationTypeOrder(List<NotificationItemModel> listNotificationTypeOrder) {
    this.listNotificationTypeOrder = listNotificationTypeOrder;
  }
}

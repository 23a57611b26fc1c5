/*
 * Bundles the inputs for a delivery check: the full basket, a city id, and the latitude and
 * longitude of the selected point. Each field is read and written through plain accessors with no
 * validation.
 */
package com.renrevia.sklad.data.entity.delivery;

import com.renrevia.sklad.data.entity.basket.FullBasketInfo;

public class DataForCheckDelivery {

  private FullBasketInfo basketInfo;
  private long cityId;
  /**
   * Primitive doubles default to 0.0, so a point that was never set reads as latitude 0, longitude
   * 0 rather than as missing.
   */
  private double selectedPointLat;
  private double selectedPointLon;

  public FullBasketInfo getBasketInfo() {
    return basketInfo;
  }

  public long getCityId() {
    return cityId;
  }

  public double getSelectedPointLat() {
    return selectedPointLat;
  }

  public double getSelectedPointLon() {
    return selectedPointLon;
  }

  public void setBasketInfo(FullBasketInfo basketInfo) {
    this.basketInfo = basketInfo;
  }

  public void setCityId(long cityId) {
    this.cityId = cityId;
  }

  public void setSelectedPointLat(double selectedPointLat) {
    this.selectedPointLat = selectedPointLat;
  }

  public void setSelectedPointLon(double selectedPointLon) {
    this.selectedPointLon = selectedPointLon;
  }
}

/*
 * Holds the result of a delivery check: an error reason string and a pharmacy id.
 */
package com.renrevia.sklad.data.entity.delivery;

public class CheckDeliveryResponseModel {

  private String errorReason;
  /**
   * A primitive long, so an unset id reads as 0, not null.
   */
  private long pharmacyId;

  public String getErrorReason() {
    return errorReason;
  }

  public long getPharmacyId() {
    return pharmacyId;
  }

  public void setErrorReason(String errorReason) {
    this.errorReason = errorReason;
  }

  public void setPharmacyId(long pharmacyId) {
    this.pharmacyId = pharmacyId;
  }
}

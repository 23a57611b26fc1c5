/*
 * A BaseOffer that adds one long discount id, which reads as 0 until it is set.
 */
package com.renrevia.sklad.data.entity.offer;

public class DiscountOffer extends BaseOffer {

  private long discountId;

  public long getDiscountId() {
    return discountId;
  }

  public void setDiscountId(long discountId) {
    this.discountId = discountId;
  }
}

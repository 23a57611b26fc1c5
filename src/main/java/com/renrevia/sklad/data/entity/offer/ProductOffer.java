/*
 * A banner whose tap target is a product, given by its productId.
 */
package com.renrevia.sklad.data.entity.offer;

public class ProductOffer extends BaseOffer {

  private long productId;

  public long getProductId() {
    return productId;
  }

  public void setProductId(long productId) {
    this.productId = productId;
  }
}

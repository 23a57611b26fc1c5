package com.renrevia.sklad.data.entity.offer;

import app.util.StringUtils;

/**
 * A BaseOffer with a target address. getRightUrl prefers the target address over the inherited
 * URL.
 */
public class UrlAddressOffer extends BaseOffer {
  private String targetAddress;

  /**
   * Returns targetAddress if StringUtils.hasText accepts it; otherwise it returns the inherited
   * getUrl().
   */
  public String getRightUrl() {
    if (StringUtils.hasText(targetAddress)) {
      return targetAddress;
    }
    return getUrl();
  }

  public String getTargetAddress() {
    return targetAddress;
  }

  public void setTargetAddress(String targetAddress) {
    this.targetAddress = targetAddress;
  }
}

/*
 * A BaseOffer that adds a page id and a page URL. Its own URL takes priority over the inherited
 * one when it has text.
 */
package com.renrevia.sklad.data.entity.offer;

import app.util.StringUtils;

public class PageOffer extends BaseOffer {

  private String pageId;
  private String pageUrl;

  /**
   * Returns pageUrl when StringUtils.hasText accepts it; otherwise it falls back to BaseOffer's
   * getUrl().
   */
  public String getRightUrl() {
    if (StringUtils.hasText(pageUrl)) {
      return pageUrl;
    }
    return getUrl();
  }

  public String getPageId() {
    return pageId;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public void setPageId(String pageId) {
    this.pageId = pageId;
  }

  public void setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
  }
}

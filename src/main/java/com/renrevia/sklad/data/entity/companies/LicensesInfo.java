package com.renrevia.sklad.data.entity.companies;

/**
 * A licence of the seller: its title and the link to the document.
 */
public class LicensesInfo {

  private String name;
  private String url;

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}

/*
 * A banner that carries a searchValue text as its tap target.
 */
package com.renrevia.sklad.data.entity.offer;

public class SearchOffer extends BaseOffer {

  private String searchValue;

  public String getSearchValue() {
    return searchValue;
  }

  public void setSearchValue(String searchValue) {
    this.searchValue = searchValue;
  }
}

/*
 * Pairs an integer title with a list of items of any type T, and implements DistanceSale so the
 * pair can be handled as that common type.
 */
package com.renrevia.sklad.data.entity.companies;

import java.util.List;

public class BaseDistancesSaleWithList<T> implements DistanceSale {

  private List<T> listItems;
  private int title;

  /**
   * The list reference is stored as given and not copied, so later changes made through the
   * caller's list show up here too.
   */
  public BaseDistancesSaleWithList(int title, List<T> listItems) {
    this.title = title;
    this.listItems = listItems;
  }

  public List<T> getListItems() {
    return listItems;
  }

  public int getTitle() {
    return title;
  }

  public void setListItems(List<T> listItems) {
    this.listItems = listItems;
  }

  public void setTitle(int title) {
    this.title = title;
  }
}

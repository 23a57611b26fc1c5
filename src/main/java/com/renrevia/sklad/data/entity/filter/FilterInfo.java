/*
 * Holds a product filter's state: the selected attributes, a sort type, and two price pairs.
 * minPrice and maxPrice form one range, and currentMinPrice and currentMaxPrice form a second one.
 * No accessor checks that min is below max or that the current pair lies inside the other. Because
 * the class is Serializable, the SortType and the SelectedFilterAttribute elements must be
 * serializable as well. If they are not, writing the object throws NotSerializableException.
 */
package com.renrevia.sklad.data.entity.filter;

import com.renrevia.sklad.data.remote.dto.SortType;

import java.io.Serializable;
import java.util.List;

public class FilterInfo implements Serializable {

  private List<SelectedFilterAttribute> attributes;
  /**
   * Primitive ints default to 0, so an unset price bound reads as 0.
   */
  private int currentMaxPrice;
  private int currentMinPrice;
  private int maxPrice;
  private int minPrice;
  private SortType sortType;

  public List<SelectedFilterAttribute> getAttributes() {
    return attributes;
  }

  public int getCurrentMaxPrice() {
    return currentMaxPrice;
  }

  public int getCurrentMinPrice() {
    return currentMinPrice;
  }

  public int getMaxPrice() {
    return maxPrice;
  }

  public int getMinPrice() {
    return minPrice;
  }

  public SortType getSortType() {
    return sortType;
  }

  public void setAttributes(List<SelectedFilterAttribute> attributes) {
    this.attributes = attributes;
  }

  public void setCurrentMaxPrice(int currentMaxPrice) {
    this.currentMaxPrice = currentMaxPrice;
  }

  public void setCurrentMinPrice(int currentMinPrice) {
    this.currentMinPrice = currentMinPrice;
  }

  public void setMaxPrice(int maxPrice) {
    this.maxPrice = maxPrice;
  }

  public void setMinPrice(int minPrice) {
    this.minPrice = minPrice;
  }

  public void setSortType(SortType sortType) {
    this.sortType = sortType;
  }

  @Override
  public String toString() {
    // The fields are printed in a different order than they are declared. The attributes list is
    // rendered through the list's own toString.
    return "FilterInfo{" +
        "minPrice=" + minPrice +
        ", maxPrice=" + maxPrice +
        ", currentMinPrice=" + currentMinPrice +
        ", currentMaxPrice=" + currentMaxPrice +
        ", attributes=" + attributes +
        ", sortType=" + sortType +
        '}';
  }
}

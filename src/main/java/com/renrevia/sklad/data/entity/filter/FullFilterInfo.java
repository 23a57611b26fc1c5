/*
 * Extends FilterInfo with a city id, a filter attribute type, a string group product id, a numeric
 * id and a sub-types flag. Because FilterInfo is Serializable, FilterAttributeType must also be
 * serializable for this object to be written.
 */
package com.renrevia.sklad.data.entity.filter;

public class FullFilterInfo extends FilterInfo {

  private long cityId;
  private FilterAttributeType filterAttributeType;
  private String groupProductId;
  private long id;
  /**
   * The boolean field is read by isSubTypesId() and written by setSubTypesId(), so the accessor
   * names drop the field's "is" prefix on the setter.
   */
  private boolean isSubTypesId;

  public long getCityId() {
    return cityId;
  }

  public FilterAttributeType getFilterAttributeType() {
    return filterAttributeType;
  }

  public String getGroupProductId() {
    return groupProductId;
  }

  public long getId() {
    return id;
  }

  public boolean isSubTypesId() {
    return isSubTypesId;
  }

  public void setCityId(long cityId) {
    this.cityId = cityId;
  }

  public void setFilterAttributeType(FilterAttributeType filterAttributeType) {
    this.filterAttributeType = filterAttributeType;
  }

  public void setGroupProductId(String groupProductId) {
    this.groupProductId = groupProductId;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setSubTypesId(boolean subTypesId) {
    isSubTypesId = subTypesId;
  }
}

/*
 * A BaseOffer that adds three long identifiers: a type id, a subtype id and a category id. Each
 * field can be filled through the constructor or through its own setter.
 */
package com.renrevia.sklad.data.entity.offer;

public class CategoryOffer extends BaseOffer {

  private long categoryId;
  private long subtypeID;
  private long typeID;

  public CategoryOffer() {
  }

  /**
   * The arguments come in the order type, subtype, category, which differs from the order the
   * fields are declared in. Swapping two arguments at a call site compiles without error because
   * all three are long.
   */
  public CategoryOffer(long typeID, long subtypeID, long categoryId) {
    this.typeID = typeID;
    this.subtypeID = subtypeID;
    this.categoryId = categoryId;
  }

  public long getCategoryId() {
    return categoryId;
  }

  public long getSubtypeID() {
    return subtypeID;
  }

  public long getTypeID() {
    return typeID;
  }

  public void setCategoryId(long categoryId) {
    this.categoryId = categoryId;
  }

  public void setSubtypeID(long subtypeID) {
    this.subtypeID = subtypeID;
  }

  public void setTypeID(long typeID) {
    this.typeID = typeID;
  }
}

/*
 * Extends FilterAttributeType with the user's selection for one attribute: the chosen values, a
 * display text and a clickable flag. The id-taking constructors forward the id to the parent
 * constructor.
 */
package com.renrevia.sklad.data.entity.filter;

import java.util.List;

public class SelectedFilterAttribute extends FilterAttributeType {

  /**
   * Starts as true, so a newly built attribute is clickable until setClickable(false) is called.
   */
  private boolean isClickable = true;
  private List<FilterAttributeValue> selectedAttributeValue;
  private String selectedValueText;


  public SelectedFilterAttribute() {
  }

  public SelectedFilterAttribute(long id) {
    super(id);
  }

  public SelectedFilterAttribute(long id, List<FilterAttributeValue> selectedAttributeValue) {
    super(id);
    this.selectedAttributeValue = selectedAttributeValue;
  }

  public List<FilterAttributeValue> getSelectedAttributeValue() {
    return selectedAttributeValue;
  }

  public String getSelectedValueText() {
    return selectedValueText;
  }

  public boolean isClickable() {
    return isClickable;
  }

  /**
   * Overrides the parent's setter, so calls made through a FilterAttributeType reference change
   * only this class's isClickable field.
   */
  @Override
  public void setClickable(boolean clickable) {
    isClickable = clickable;
  }

  public void setSelectedAttributeValue(List<FilterAttributeValue> selectedAttributeValue) {
    this.selectedAttributeValue = selectedAttributeValue;
  }

  public void setSelectedValueText(String selectedValueText) {
    this.selectedValueText = selectedValueText;
  }
}

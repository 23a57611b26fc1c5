/*
 * Stores a delivery address as separate text parts (street address, apartments, porch), a
 * free-text comment and a coordinate array. getFullAddress combines some of these parts into one
 * display string. The class is Serializable, so every field type it holds must stay serializable.
 */
package com.renrevia.sklad.data.entity.delivery;

import java.io.Serializable;

import app.util.CollectionUtils;
import app.util.StringUtils;

public class DeliveryAddressModel implements Serializable {

  private static final String DELIMITER_FOR_ADDRESS = ", ";

  private String address;
  private String apartments;
  private String comment;
  /**
   * A boxed Double array whose length and element order are not checked anywhere in this class.
   */
  private Double[] coordinate;
  private String porch;

  /**
   * Passes address, apartments and porch, in that order, to StringUtils.joinNonEmpty with ", " as
   * the delimiter. The comment and the coordinate are never part of the result.
   */
  public String getFullAddress(){
    return StringUtils.joinNonEmpty(DELIMITER_FOR_ADDRESS, CollectionUtils.listOf(new String[]{address, apartments, porch}));
  }

  public String getAddress() {
    return address;
  }

  public String getApartments() {
    return apartments;
  }

  public String getComment() {
    return comment;
  }

  public Double[] getCoordinate() {
    return coordinate;
  }

  public String getPorch() {
    return porch;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setApartments(String apartments) {
    this.apartments = apartments;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCoordinate(Double[] coordinate) {
    this.coordinate = coordinate;
  }

  public void setPorch(String porch) {
    this.porch = porch;
  }
}

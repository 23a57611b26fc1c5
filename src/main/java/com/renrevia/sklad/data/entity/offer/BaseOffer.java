/*
 * Holds the data of one promotional banner: names and texts, image and link, advertiser, erid and
 * button caption, as a mutable Serializable bean. Subclasses add the tap target on top of these
 * fields.
 */
package com.renrevia.sklad.data.entity.offer;

import java.io.Serializable;
import java.util.Objects;

/**
 * A banner shown to the user. The subclasses say where a tap leads; a plain BaseOffer leads
 * nowhere. Two offers are equal when all the fields here are equal.
 */
public class BaseOffer implements Serializable {

  private long id;
  private String name;
  private String description;
  private String imageUrl;
  private String url;
  private String advertiser;
  private String erid;
  private String buttonCaption;

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getAdvertiser() {
    return advertiser;
  }

  public void setAdvertiser(String advertiser) {
    this.advertiser = advertiser;
  }

  public String getErid() {
    return erid;
  }

  public void setErid(String erid) {
    this.erid = erid;
  }

  public String getButtonCaption() {
    return buttonCaption;
  }

  public void setButtonCaption(String buttonCaption) {
    this.buttonCaption = buttonCaption;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // getClass rather than instanceof, so a ProductOffer never equals a SearchOffer or a plain
    // BaseOffer even with identical fields, and equality stays symmetric. Only the fields declared
    // in this class are compared.
    if (other == null || getClass() != other.getClass()) return false;
    BaseOffer that = (BaseOffer) other;
    return id == that.id
        && Objects.equals(name, that.name)
        && Objects.equals(description, that.description)
        && Objects.equals(imageUrl, that.imageUrl)
        && Objects.equals(url, that.url)
        && Objects.equals(advertiser, that.advertiser)
        && Objects.equals(erid, that.erid)
        && Objects.equals(buttonCaption, that.buttonCaption);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the eight fields equals compares, so equal offers get equal hashes; a field
    // added to equals must be added here too.
    return Objects.hash(id, name, description, imageUrl, url, advertiser, erid, buttonCaption);
  }
}

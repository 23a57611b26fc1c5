/*
 * Carries one company's details: an address, a full name, a short name, inn, ogrn, slug and
 * resolution URL as strings, plus a Long id and a list of LicensesInfo. Every accessor reads or
 * writes its field directly with no checks, so any field stays null until its setter runs.
 * Implementing DistanceSale lets it be handled as the same type as BaseDistancesSaleWithList.
 */
package com.renrevia.sklad.data.entity.companies;

import java.util.List;

public class CompaniesInfo implements DistanceSale {

  private String address;
  private String fullName;
  /**
   * A boxed Long, so an id that was never set reads as null rather than 0.
   */
  private Long id;
  private String inn;
  /**
   * The getter hands back this same list, so edits made through it change this object's licenses.
   */
  private List<LicensesInfo> licenses;
  private String name;
  private String ogrn;
  private String resolutionURL;
  private String slug;

  public String getAddress() {
    return address;
  }

  public String getFullName() {
    return fullName;
  }

  public Long getId() {
    return id;
  }

  public String getInn() {
    return inn;
  }

  public List<LicensesInfo> getLicenses() {
    return licenses;
  }

  public String getName() {
    return name;
  }

  public String getOgrn() {
    return ogrn;
  }

  public String getResolutionURL() {
    return resolutionURL;
  }

  public String getSlug() {
    return slug;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setInn(String inn) {
    this.inn = inn;
  }

  public void setLicenses(List<LicensesInfo> licenses) {
    this.licenses = licenses;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOgrn(String ogrn) {
    this.ogrn = ogrn;
  }

  public void setResolutionURL(String resolutionURL) {
    this.resolutionURL = resolutionURL;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }
}

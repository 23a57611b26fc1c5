package com.renrevia.sklad.data.remote.dto.companies;

import java.util.List;

import pj.c_2;

/**
 * Every field starts null until set. licenses is held by reference, so changes to the list given
 * to setLicenses show through getLicenses.
 */
public class CompaniesDto {

    @c_2("address")
    private String address;
    @c_2("fullName")
    private String fullName;
    @c_2("ID")
    private Long id;
    /**
     * INN and OGRN are kept as strings, so leading zeros survive. Parsing them to a number would
     * lose those zeros.
     */
    @c_2("INN")
    private String inn;
    @c_2("licenses")
    private List<LicensesDto> licenses;
    @c_2("name")
    private String name;
    @c_2("OGRN")
    private String ogrn;
    @c_2("resolutionURL")
    private String resolutionURL;
    @c_2("slug")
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

    public List<LicensesDto> getLicenses() {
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

    public void setLicenses(List<LicensesDto> licenses) {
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

/*
 * Gson model of one company record. It holds short and full names, an address, an id, the INN and
 * OGRN identifiers, a list of LicensesDto, a resolution URL and a slug, each exposed through plain
 * getters and setters. Every field is a reference type, so each one is null when its key is absent
 * from the JSON.
 */
package com.renrevia.sklad.data.remote.dto.companies;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CompaniesDto {

    @SerializedName("address")
    private String address;
    @SerializedName("fullName")
    private String fullName;
    /**
     * The key is the uppercase "ID". Gson matches names case-sensitively, so a lowercase "id" in
     * the JSON would leave this field null.
     */
    @SerializedName("ID")
    private Long id;
    /**
     * Stored as a String rather than a number, so leading zeros and length are kept exactly as
     * sent. The same applies to ogrn.
     */
    @SerializedName("INN")
    private String inn;
    /**
     * Null when the key is absent. It is an empty list only when the JSON sends [].
     */
    @SerializedName("licenses")
    private List<LicensesDto> licenses;
    @SerializedName("name")
    private String name;
    @SerializedName("OGRN")
    private String ogrn;
    /**
     * Kept as the raw string from the JSON; it is not parsed or validated as a URL here.
     */
    @SerializedName("resolutionURL")
    private String resolutionURL;
    @SerializedName("slug")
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

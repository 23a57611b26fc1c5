/*
 * JSON model of a city: ids and names for its region and district, a slug, a coordinate list and
 * two optional flags. The region and district name getters never hand out a value that
 * StringUtils.hasText rejects; they return "" in that case. All other getters return the stored
 * field unchanged, so missing keys show up as null.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.util.StringUtils;

public class CityDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    /**
     * Returns districtName only when StringUtils.hasText accepts it and otherwise returns "", so
     * display code can use it without a null check. The getter sits above the field it reads,
     * which Java allows.
     */
    public String getDistrictName() {
        return StringUtils.hasText(districtName) ? districtName : "";
    }

    /**
     * Same rule as getDistrictName, applied to regionName.
     */
    public String getRegionName() {
        return StringUtils.hasText(regionName) ? regionName : "";
    }

    @SerializedName("slug")
    private String slug;

    @SerializedName("regionID")
    private Long regionId;

    @SerializedName("regionName")
    private String regionName;

    @SerializedName("districtID")
    private Long districtId;

    @SerializedName("districtName")
    private String districtName;

    /**
     * Filled from the "coords" array in the order received; nothing here checks its length or
     * which entry is which.
     */
    @SerializedName("coords")
    private List<Float> coordinate;

    /**
     * Boxed, so an absent key gives null rather than false.
     */
    @SerializedName("hasPharmacies")
    private Boolean hasPharmacies;

    /**
     * Boxed like hasPharmacies; callers that unbox it must handle null.
     */
    @SerializedName("allowDelivery")
    private Boolean allowDelivery;

    public Boolean getAllowDelivery() {
        return allowDelivery;
    }

    public List<Float> getCoordinate() {
        return coordinate;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public Boolean getHasPharmacies() {
        return hasPharmacies;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getRegionId() {
        return regionId;
    }

    public String getSlug() {
        return slug;
    }

    public void setAllowDelivery(Boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    public void setCoordinate(List<Float> coordinate) {
        this.coordinate = coordinate;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setHasPharmacies(Boolean hasPharmacies) {
        this.hasPharmacies = hasPharmacies;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}

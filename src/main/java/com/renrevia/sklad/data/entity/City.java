/*
 * Serializable bean for a city: its name, region and district, optional coordinates, and flags for
 * pharmacies, delivery and user selection. Each getter except getFullName returns its field
 * unchanged. getFullName is the one derived value, joining name, region and district.
 */
package com.renrevia.sklad.data.entity;

import java.io.Serializable;

/**
 * A city with pharmacies. Stored as JSON in the preferences and put in fragment arguments. A new
 * City has id 0, which callers treat as "no city".
 */
public class City implements Serializable {
    private long id;
    private String name;
    private long regionId;
    private String regionName;
    /**
     * A boxed Long that may be null, unlike regionId, which is a primitive and defaults to 0.
     */
    private Long districtId;
    private String districtName;
    /**
     * Latitude and longitude are boxed Floats that stay null until set, so callers must check them
     * before unboxing.
     */
    private Float latitude;
    private Float longitude;
    private String slug;
    /**
     * Primitive flags default to false, so a City built without setters reports no pharmacies and
     * no delivery.
     */
    private boolean hasPharmacies;
    private boolean allowDelivery;
    private String shortName;
    private boolean selectedUserCity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isHasPharmacies() {
        return hasPharmacies;
    }

    public boolean isSelectedUserCity() {
        return selectedUserCity;
    }

    public void setSelectedUserCity(boolean selectedUserCity) {
        this.selectedUserCity = selectedUserCity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setHasPharmacies(boolean hasPharmacies) {
        this.hasPharmacies = hasPharmacies;
    }

    public boolean isAllowDelivery() {
        return allowDelivery;
    }

    public void setAllowDelivery(boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    /**
     * The name followed by the region and district, skipping empty parts: "Tver, Tver Oblast".
     */
    public String getFullName() {
        StringBuilder fullName = new StringBuilder();
        // The order is fixed as name, region, district, and null or empty parts are skipped, so no
        // separator is doubled. For example, name "Tver", region null and district "X" gives
        // "Tver, X".
        for (String part : new String[]{name, regionName, districtName}) {
            if (part != null && !part.isEmpty()) {
                // The separator goes only between kept parts; when every part is null or empty,
                // the result is an empty string.
                if (fullName.length() > 0) {
                    fullName.append(", ");
                }
                fullName.append(part);
            }
        }
        return fullName.toString();
    }
}

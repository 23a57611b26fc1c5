/*
 * Gson-bound record of one pharmacy: identifiers, names and addresses, schedule strings, the INN
 * and OGRN strings, three Boolean flags and a coordinate array. Each field maps to the JSON key in
 * its annotation, and accessors only store and return values. No parsing, validation or defaults
 * happen here, so a field is null whenever its key is missing.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy;

import com.google.gson.annotations.SerializedName;

public class PharmacyDto {

    /**
     * Key casing differs between fields (ID, entityID, cityId, formatID, brandId), and Gson
     * matches keys case-sensitively, so each annotation must match the JSON spelling exactly.
     */
    @SerializedName("ID")
    private Long id;
    @SerializedName("entityID")
    private Long entityId;
    @SerializedName("entityName")
    private String entityName;
    @SerializedName("entityAddress")
    private String entityAddress;
    @SerializedName("cityId")
    private Long cityId;
    @SerializedName("formatID")
    private Long formatId;
    @SerializedName("brandId")
    private Long brandId;
    @SerializedName("address")
    private String address;
    /**
     * The three schedule fields are kept as raw strings, with no parsing in this class.
     */
    @SerializedName("workingTime")
    private String workingTime;
    @SerializedName("workingDays")
    private String workingDays;
    @SerializedName("workGraph")
    private String workGraph;
    @SerializedName("INN")
    private String inn;
    @SerializedName("OGRN")
    private String ogrn;
    /**
     * A boxed Boolean has three states: true, false, and null for a missing key. Testing it
     * directly in an if statement throws NullPointerException on null, while
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("allowDelivery")
    private Boolean allowDelivery;
    @SerializedName("allowOnlinePayment")
    private Boolean allowOnlinePayment;
    /**
     * The array length is not checked, so code reading elements must handle a null, empty or short
     * array; nothing here defines the order of the values.
     */
    @SerializedName("coords")
    private Float[] coords;

    /**
     * Named getActive rather than getIsActive, but Gson works on the field and its isActive key,
     * so accessor names do not affect the JSON.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getAddress() {
        return address;
    }

    public Boolean getAllowDelivery() {
        return allowDelivery;
    }

    public Boolean getAllowOnlinePayment() {
        return allowOnlinePayment;
    }

    public Long getBrandId() {
        return brandId;
    }

    public Long getCityId() {
        return cityId;
    }

    /**
     * Returns the stored array itself, so writes into it change this object.
     */
    public Float[] getCoords() {
        return coords;
    }

    public String getEntityAddress() {
        return entityAddress;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public Long getFormatId() {
        return formatId;
    }

    public Long getId() {
        return id;
    }

    public String getInn() {
        return inn;
    }

    public String getOgrn() {
        return ogrn;
    }

    public String getWorkGraph() {
        return workGraph;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAllowDelivery(Boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    public void setAllowOnlinePayment(Boolean allowOnlinePayment) {
        this.allowOnlinePayment = allowOnlinePayment;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCoords(Float[] coords) {
        this.coords = coords;
    }

    public void setEntityAddress(String entityAddress) {
        this.entityAddress = entityAddress;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setFormatId(Long formatId) {
        this.formatId = formatId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setOgrn(String ogrn) {
        this.ogrn = ogrn;
    }

    public void setWorkGraph(String workGraph) {
        this.workGraph = workGraph;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}

package com.renrevia.sklad.data.remote.dto.pharmacy;

import cf.JsonName;

public class PharmacyDto {

    /**
     * Key case varies field by field ("ID", "entityID", "cityId", "formatID", "brandId"). Copy
     * each annotation exactly.
     */
    @JsonName("ID")
    private Long id;
    @JsonName("entityID")
    private Long entityId;
    @JsonName("entityName")
    private String entityName;
    /**
     * entityAddress and address are independent strings, and nothing here keeps them consistent.
     */
    @JsonName("entityAddress")
    private String entityAddress;
    @JsonName("cityId")
    private Long cityId;
    @JsonName("formatID")
    private Long formatId;
    @JsonName("brandId")
    private Long brandId;
    @JsonName("address")
    private String address;
    /**
     * workingTime, workingDays and workGraph are stored as raw strings and not parsed here.
     */
    @JsonName("workingTime")
    private String workingTime;
    @JsonName("workingDays")
    private String workingDays;
    @JsonName("workGraph")
    private String workGraph;
    /**
     * INN and OGRN stay strings and are not converted to numbers.
     */
    @JsonName("INN")
    private String inn;
    @JsonName("OGRN")
    private String ogrn;
    /**
     * Field isActive is exposed as getActive/setActive. The Boolean may be null, and unboxing it
     * in a condition throws NullPointerException.
     */
    @JsonName("isActive")
    private Boolean isActive;
    @JsonName("allowDelivery")
    private Boolean allowDelivery;
    @JsonName("allowOnlinePayment")
    private Boolean allowOnlinePayment;
    /**
     * No length is enforced, and elements may be null. The getter returns the array itself, so
     * callers can change it in place.
     */
    @JsonName("coords")
    private Float[] coords;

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

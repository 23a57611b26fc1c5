/*
 * Gson-mapped banner record: identifier, image, header, description, background, erid, advertiser,
 * button caption and address strings, a target string with a typed target and target address, and
 * nested BrandProperties. Getters and setters only read and write fields; the only conversion is
 * Gson's, which turns targetType into a TargetType constant and properties into a BrandProperties
 * object.
 */
package com.renrevia.sklad.data.remote.dto.banner;

import com.renrevia.sklad.data.entity.offer.BrandProperties;

import com.google.gson.annotations.SerializedName;

public class BannerDto {

    @SerializedName("ID")
    private Long id;

    /**
     * Field image reads the JSON key imageMobile, and no other image key is mapped in this class,
     * so any other image variant in the payload is ignored.
     */
    @SerializedName("imageMobile")
    private String image;

    @SerializedName("header")
    private String header;

    /**
     * target, targetType and targetAddress are three separate keys; nothing in this class fills
     * one from another.
     */
    @SerializedName("target")
    private String target;

    @SerializedName("description")
    private String description;

    @SerializedName("background")
    private String background;

    @SerializedName("erid")
    private String erid;

    @SerializedName("advertiser")
    private String advertiser;

    /**
     * Decoded by matching the JSON string against TargetType's annotated names, so profile_screen
     * becomes PROFILE; Gson gives null for a string that matches none of them.
     */
    @SerializedName("targetType")
    private TargetType targetType;

    @SerializedName("targetAddress")
    private String targetAddress;

    @SerializedName("address")
    private String address;

    @SerializedName("buttonCaption")
    private String buttonCaption;

    /**
     * Nested JSON object mapped into BrandProperties; null when the key is absent.
     */
    @SerializedName("properties")
    private BrandProperties properties;

    public String getAddress() {
        return address;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getBackground() {
        return background;
    }

    public String getButtonCaption() {
        return buttonCaption;
    }

    public String getDescription() {
        return description;
    }

    public String getErid() {
        return erid;
    }

    public String getHeader() {
        return header;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public BrandProperties getProperties() {
        return properties;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setButtonCaption(String buttonCaption) {
        this.buttonCaption = buttonCaption;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErid(String erid) {
        this.erid = erid;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProperties(BrandProperties properties) {
        this.properties = properties;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }
}

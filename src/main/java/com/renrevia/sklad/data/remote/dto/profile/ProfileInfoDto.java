/*
 * Holds the user profile as Gson reads it from JSON, each field bound to the key named in its
 * @SerializedName annotation, with more fields inherited from ProfilePhotoDto. The nested
 * "loyalCard" object is read into a ProfileLoyalCardDto, so the card data sits one level down.
 * Every field is a boxed type or a String, so a key missing from the JSON leaves null, and the
 * getters hand that null back unchanged.
 */
package com.renrevia.sklad.data.remote.dto.profile;

import com.google.gson.annotations.SerializedName;

public class ProfileInfoDto extends ProfilePhotoDto {

    /**
     * Birthday is kept as the raw JSON string, and this class does no date parsing or format
     * check.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("isElectronicCheckAgree")
    private Boolean isElectronicCheckAgree;

    @SerializedName("email")
    private String email;

    @SerializedName("isEmailConfirmed")
    private Boolean isEmailConfirmed;


    /**
     * Gson matches keys by exact case, so only the key "ID" fills this field; a payload using "id"
     * would leave it null.
     */
    @SerializedName("ID")
    private Long id;

    /**
     * This is the only field with a default. Gson builds the object through the no-argument
     * constructor, so the initializer runs and the value stays false when the JSON lacks the key.
     * An explicit null in the JSON still overwrites it with null.
     */
    @SerializedName("isNeedRequestReviewApp")
    private Boolean isNeedRequestReviewApp = false;

    @SerializedName("loyalCard")
    private ProfileLoyalCardDto loyalCardDto;

    @SerializedName("loyalStatus")
    private String loyalStatus;

    @SerializedName("phone")
    private String phone;

    @SerializedName("promocode")
    private String promocode;

    @SerializedName("isSubscribeAgree")
    private Boolean isSubscribeAgree;

    @SerializedName("isSubscribePeriod")
    private Boolean isSubscribePeriod;

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns a Boolean that can be null, and unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getElectronicCheckAgree() {
        return isElectronicCheckAgree;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getEmailConfirmed() {
        return isEmailConfirmed;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsNeedRequestReviewApp() {
        return isNeedRequestReviewApp;
    }

    public ProfileLoyalCardDto getLoyalCardDto() {
        return loyalCardDto;
    }

    public String getLoyalStatus() {
        return loyalStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getPromocode() {
        return promocode;
    }

    public Boolean getSubscribeAgree() {
        return isSubscribeAgree;
    }

    public Boolean getSubscribePeriod() {
        return isSubscribePeriod;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setElectronicCheckAgree(Boolean electronicCheckAgree) {
        isElectronicCheckAgree = electronicCheckAgree;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailConfirmed(Boolean emailConfirmed) {
        isEmailConfirmed = emailConfirmed;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsNeedRequestReviewApp(Boolean needRequestReviewApp) {
        isNeedRequestReviewApp = needRequestReviewApp;
    }

    public void setLoyalCardDto(ProfileLoyalCardDto loyalCardDto) {
        this.loyalCardDto = loyalCardDto;
    }

    public void setLoyalStatus(String loyalStatus) {
        this.loyalStatus = loyalStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setSubscribeAgree(Boolean subscribeAgree) {
        isSubscribeAgree = subscribeAgree;
    }

    public void setSubscribePeriod(Boolean subscribePeriod) {
        isSubscribePeriod = subscribePeriod;
    }
}

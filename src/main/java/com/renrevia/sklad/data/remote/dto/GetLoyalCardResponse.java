/*
 * JSON response for loyalty card data: the card itself, a flag about showing a subscribe button,
 * and a status string.
 */
package com.renrevia.sklad.data.remote.dto;

import com.renrevia.sklad.data.remote.dto.profile.ProfileLoyalCardDto;

import com.google.gson.annotations.SerializedName;

public class GetLoyalCardResponse {
    @SerializedName("loyalCard")
    private ProfileLoyalCardDto loyalCard;

    /**
     * Boxed Boolean read through getShowButtonSubscribe; it is null when the key is missing.
     */
    @SerializedName("isShowButtonSubscribe")
    private Boolean isShowButtonSubscribe;

    /**
     * Kept as a raw string, not mapped to any fixed set of values.
     */
    @SerializedName("loyalCardStatus")
    private String loyalCardStatus;

    public ProfileLoyalCardDto getLoyalCard() {
        return loyalCard;
    }

    public String getLoyalCardStatus() {
        return loyalCardStatus;
    }

    public Boolean getShowButtonSubscribe() {
        return isShowButtonSubscribe;
    }

    public void setLoyalCard(ProfileLoyalCardDto loyalCard) {
        this.loyalCard = loyalCard;
    }

    public void setLoyalCardStatus(String loyalCardStatus) {
        this.loyalCardStatus = loyalCardStatus;
    }

    public void setShowButtonSubscribe(Boolean showButtonSubscribe) {
        isShowButtonSubscribe = showButtonSubscribe;
    }
}

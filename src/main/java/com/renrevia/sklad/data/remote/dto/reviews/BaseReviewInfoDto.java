/*
 * Carries one review as read from JSON: free-text comment, flaws and merits, an integer rate and
 * the author's user name.
 */
package com.renrevia.sklad.data.remote.dto.reviews;

import com.google.gson.annotations.SerializedName;

public class BaseReviewInfoDto {

    @SerializedName("comment")
    private String comment;

    /**
     * Flaws and merits are separate free-text strings, and each is null when its key is absent.
     */
    @SerializedName("flaws")
    private String flaws;

    @SerializedName("merits")
    private String merits;

    /**
     * There is no range check on rate here; it is whatever integer the JSON holds, or null when
     * the key is missing.
     */
    @SerializedName("rate")
    private Integer rate;

    @SerializedName("userName")
    private String userName;

    public String getComment() {
        return comment;
    }

    public String getFlaws() {
        return flaws;
    }

    public String getMerits() {
        return merits;
    }

    public Integer getRate() {
        return rate;
    }

    public String getUserName() {
        return userName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFlaws(String flaws) {
        this.flaws = flaws;
    }

    public void setMerits(String merits) {
        this.merits = merits;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

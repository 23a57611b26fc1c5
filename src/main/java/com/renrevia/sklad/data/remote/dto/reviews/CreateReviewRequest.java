/*
 * Request body for posting a review: the same text fields and rate as BaseReviewInfoDto, plus the
 * reviewed product's id, filled through setters and written out by Gson.
 */
package com.renrevia.sklad.data.remote.dto.reviews;

import com.google.gson.annotations.SerializedName;

public class CreateReviewRequest {

    @SerializedName("comment")
    private String comment;

    @SerializedName("flaws")
    private String flaws;

    @SerializedName("merits")
    private String merits;

    /**
     * Serialized under "productID". With Gson's default settings, any field left null, this one
     * included, is dropped from the JSON rather than sent as null.
     */
    @SerializedName("productID")
    private Long productId;

    @SerializedName("rate")
    private Integer rate;

    public String getComment() {
        return comment;
    }

    public String getFlaws() {
        return flaws;
    }

    public String getMerits() {
        return merits;
    }

    public Long getProductId() {
        return productId;
    }

    public Integer getRate() {
        return rate;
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

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }
}

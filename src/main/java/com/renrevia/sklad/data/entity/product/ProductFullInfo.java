/*
 * Extends ProductInfo with detailed product data: attributes, availabilities, a pharmacy count, an
 * authorization flag, a share link, loyalty info, ratings, a replacements title and a review
 * summary. It adds no logic; every member is a plain getter or setter. The lists are stored and
 * returned as given, so a caller that changes a returned list changes this object's state.
 */
package com.renrevia.sklad.data.entity.product;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;

import java.util.List;

import app.model.ReviewsTotalEntity;

public class ProductFullInfo extends ProductInfo {
    private List<FilterAttributeType> attributes;
    private List<PharmacyInfo> availabilities;
    /**
     * countInPharmacies is a separate int and is not derived from availabilities, so the two agree
     * only if they are set together.
     */
    private int countInPharmacies;
    /**
     * isAuthorize is a boxed Boolean that stays null until set, so a caller that unboxes
     * getAuthorize() directly throws on a fresh instance.
     */
    private Boolean isAuthorize;
    private String linkToShare;
    private LoyalInfoModel loyalInfoModel;
    private List<ProductRateInfo> ratings;
    private ReplacementsTitle replacementsTitle;
    private ReviewsTotalEntity reviewsTotal;

    /**
     * Every field starts as null, false or zero until its setter runs.
     */
    public ProductFullInfo() {
    }

    public List<FilterAttributeType> getAttributes() {
        return attributes;
    }

    public Boolean getAuthorize() {
        return isAuthorize;
    }

    public List<PharmacyInfo> getAvailabilities() {
        return availabilities;
    }

    public int getCountInPharmacies() {
        return countInPharmacies;
    }

    public String getLinkToShare() {
        return linkToShare;
    }

    public LoyalInfoModel getLoyalInfoModel() {
        return loyalInfoModel;
    }

    public List<ProductRateInfo> getRatings() {
        return ratings;
    }

    public ReplacementsTitle getReplacementsTitle() {
        return replacementsTitle;
    }

    public ReviewsTotalEntity getReviewsTotal() {
        return reviewsTotal;
    }

    public void setAttributes(List<FilterAttributeType> attributes) {
        this.attributes = attributes;
    }

    public void setAuthorize(Boolean authorize) {
        isAuthorize = authorize;
    }

    public void setAvailabilities(List<PharmacyInfo> availabilities) {
        this.availabilities = availabilities;
    }

    public void setCountInPharmacies(int countInPharmacies) {
        this.countInPharmacies = countInPharmacies;
    }

    public void setLinkToShare(String linkToShare) {
        this.linkToShare = linkToShare;
    }

    public void setLoyalInfoModel(LoyalInfoModel loyalInfoModel) {
        this.loyalInfoModel = loyalInfoModel;
    }

    public void setRatings(List<ProductRateInfo> ratings) {
        this.ratings = ratings;
    }

    public void setReplacementsTitle(ReplacementsTitle replacementTitle) {
        this.replacementsTitle = replacementTitle;
    }

    public void setReviewsTotal(ReviewsTotalEntity reviewsTotal) {
        this.reviewsTotal = reviewsTotal;
    }
}

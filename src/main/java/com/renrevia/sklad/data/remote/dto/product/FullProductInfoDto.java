/*
 * Extends the short product record with detail fields. Gson fills both the inherited and the new
 * fields from the same JSON object, so one response carries the base product data plus category,
 * share link, properties, related products and a replacements heading. Recommended and replacement
 * products arrive as lists of product IDs, not as product records.
 */
package com.renrevia.sklad.data.remote.dto.product;

import com.renrevia.sklad.data.remote.dto.product_property.PropertyProductDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FullProductInfoDto extends SmallInfoByProductDto {
    @SerializedName("categoryID")
    private Long categoryID;
    @SerializedName("linkToShare")
    private String linkToShare;
    @SerializedName("properties")
    private List<PropertyProductDto> propertiesList;
    /**
     * Both ID lists are stored as received, keeping their order and any duplicates. A missing key
     * leaves the list null rather than empty.
     */
    @SerializedName("recommend")
    private List<Long> recommendProductId;
    @SerializedName("replacements")
    private List<Long> replacementsProductId;
    /**
     * The nested JSON object is mapped whole into a ReplacementsTitleDto.
     */
    @SerializedName("replacementsTitle")
    private ReplacementsTitleDto replacementsTitleDto;

    public Long getCategoryID() {
        return categoryID;
    }

    public String getLinkToShare() {
        return linkToShare;
    }

    public List<PropertyProductDto> getPropertiesList() {
        return propertiesList;
    }

    public List<Long> getRecommendProductId() {
        return recommendProductId;
    }

    public List<Long> getReplacementsProductId() {
        return replacementsProductId;
    }

    public ReplacementsTitleDto getReplacementsTitleDto() {
        return replacementsTitleDto;
    }

    public void setCategoryID(Long categoryID) {
        this.categoryID = categoryID;
    }

    public void setLinkToShare(String linkToShare) {
        this.linkToShare = linkToShare;
    }

    public void setPropertiesList(List<PropertyProductDto> propertiesList) {
        this.propertiesList = propertiesList;
    }

    public void setRecommendProductId(List<Long> recommendProductId) {
        this.recommendProductId = recommendProductId;
    }

    public void setReplacementsProductId(List<Long> replacementsProductId) {
        this.replacementsProductId = replacementsProductId;
    }

    public void setReplacementsTitleDto(ReplacementsTitleDto replacementsTitleDto) {
        this.replacementsTitleDto = replacementsTitleDto;
    }
}

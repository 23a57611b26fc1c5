/*
 * One element of OrderBonusesDto's item list, read from the keys "count", "price", "productID" and
 * "ruleID". All four fields are wrapper types, so any missing key leaves that field null. price is
 * the only fractional value; count and both ids are Longs.
 */
package com.renrevia.sklad.data.remote.dto.bonuses.dto;

import com.google.gson.annotations.SerializedName;

public class ProductBonusesDto {

    @SerializedName("count")
    private Long count;

    @SerializedName("price")
    private Double price;

    @SerializedName("productID")
    private Long productId;

    @SerializedName("ruleID")
    private Long ruleId;

    public Long getCount() {
        return count;
    }

    public Double getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }
}

package com.renrevia.sklad.data.remote.dto.bonuses.dto;

import pj.c_2;

/**
 * count and ruleId are Long while price is Double. All four fields start null, so unboxing any of
 * them before it is set throws NullPointerException.
 */
public class ProductBonusesDto {

    @c_2("count")
    private Long count;

    @c_2("price")
    private Double price;

    @c_2("productID")
    private Long productId;

    @c_2("ruleID")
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

/*
 * Top-level response wrapper: Gson reads the JSON "order" object into an OrderBonusesDto, and
 * getOrder returns null when that key is absent.
 */
package com.renrevia.sklad.data.remote.dto.bonuses.dto;

import com.google.gson.annotations.SerializedName;

public class IndividualBonusesProductsDto {

    @SerializedName("order")
    private OrderBonusesDto order;

    public OrderBonusesDto getOrder() {
        return order;
    }

    public void setOrder(OrderBonusesDto order) {
        this.order = order;
    }
}

package com.renrevia.sklad.data.remote.dto.bonuses.dto;

import pj.c_2;

public class IndividualBonusesProductsDto {

    @c_2("order")
    private OrderBonusesDto order;

    /**
     * Returns null until an order is set.
     */
    public OrderBonusesDto getOrder() {
        return order;
    }

    public void setOrder(OrderBonusesDto order) {
        this.order = order;
    }
}

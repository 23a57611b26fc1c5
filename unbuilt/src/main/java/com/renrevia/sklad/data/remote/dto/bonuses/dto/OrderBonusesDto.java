package com.renrevia.sklad.data.remote.dto.bonuses.dto;

import java.util.List;

import pj.c_2;

/**
 * All three fields start null. deliveryCost is a boxed Long, so null means unset, which is
 * distinct from 0.
 */
public class OrderBonusesDto {

    @c_2("deliveryCost")
    private Long deliveryCost;

    @c_2("items")
    private List<ProductBonusesDto> items;

    @c_2("message")
    private String message;

    public Long getDeliveryCost() {
        return deliveryCost;
    }

    public List<ProductBonusesDto> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public void setDeliveryCost(Long deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setItems(List<ProductBonusesDto> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

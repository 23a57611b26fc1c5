/*
 * Reads the "order" object of the bonuses response, reached through
 * IndividualBonusesProductsDto.getOrder. It holds a delivery cost, the per-product
 * ProductBonusesDto entries and a message string. Each field is null when its key is missing.
 */
package com.renrevia.sklad.data.remote.dto.bonuses.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderBonusesDto {

    /**
     * Held as a Long, so Gson expects a whole number here. A value such as 1.5 makes parsing fail
     * rather than being rounded.
     */
    @SerializedName("deliveryCost")
    private Long deliveryCost;

    @SerializedName("items")
    private List<ProductBonusesDto> items;

    @SerializedName("message")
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

/*
 * Gson DTO for filter data: the JSON key "prices" fills a single FilterPriceDto and "properties"
 * fills a list of AttributeFilterDto. Either field stays null when its key is absent from the
 * reply.
 */
package com.renrevia.sklad.data.remote.dto.filter;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FilterDto {

    @SerializedName("prices")
    private FilterPriceDto price;

    @SerializedName("properties")
    private List<AttributeFilterDto> properties;

    public FilterPriceDto getPrice() {
        return price;
    }

    public List<AttributeFilterDto> getProperties() {
        return properties;
    }

    public void setPrice(FilterPriceDto price) {
        this.price = price;
    }

    public void setProperties(List<AttributeFilterDto> properties) {
        this.properties = properties;
    }
}

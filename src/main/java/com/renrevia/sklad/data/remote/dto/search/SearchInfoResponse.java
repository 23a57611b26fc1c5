/*
 * Search result read from JSON into two lists: matching products as SmallInfoByProductDto and
 * property entries as InfoByPropertiesOnSearchDto.
 */
package com.renrevia.sklad.data.remote.dto.search;

import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchInfoResponse {

    /**
     * Either list is null, not empty, when its key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("products")
    private List<SmallInfoByProductDto> products;

    @SerializedName("properties")
    private List<InfoByPropertiesOnSearchDto> properties;

    public List<SmallInfoByProductDto> getProducts() {
        return products;
    }

    public List<InfoByPropertiesOnSearchDto> getProperties() {
        return properties;
    }

    public void setProducts(List<SmallInfoByProductDto> products) {
        this.products = products;
    }

    public void setProperties(List<InfoByPropertiesOnSearchDto> properties) {
        this.properties = properties;
    }
}

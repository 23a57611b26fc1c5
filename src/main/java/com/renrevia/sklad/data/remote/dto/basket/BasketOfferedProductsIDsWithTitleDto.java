/*
 * Holds the product id list and title that BasketOfferedProductsDto carries, read from the keys
 * "productIDs" and "title". Either field is null, not empty, when its key is absent.
 */
package com.renrevia.sklad.data.remote.dto.basket;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BasketOfferedProductsIDsWithTitleDto {
    @SerializedName("productIDs")
    private List<Long> offeredProductIds;
    @SerializedName("title")
    private String title;

    public List<Long> getOfferedProductIds() {
        return offeredProductIds;
    }

    public String getTitle() {
        return title;
    }

    public void setOfferedProductIds(List<Long> offeredProductIds) {
        this.offeredProductIds = offeredProductIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

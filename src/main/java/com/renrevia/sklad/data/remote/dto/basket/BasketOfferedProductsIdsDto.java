/*
 * Gson-bound wrapper for the single JSON key basketOfferedProductsIDs, holding a list of Long ids
 * that is null when the key is absent.
 */
package com.renrevia.sklad.data.remote.dto.basket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasketOfferedProductsIdsDto {

    @SerializedName("basketOfferedProductsIDs")
    private List<Long> offeredProductsIds;

    public List<Long> getOfferedProductsIds() {
        return offeredProductsIds;
    }

    public void setOfferedProductsIds(List<Long> offeredProductsIds) {
        this.offeredProductsIds = offeredProductsIds;
    }
}

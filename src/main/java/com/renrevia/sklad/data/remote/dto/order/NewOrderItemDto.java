/*
 * One line of a new order: how many of a product, with optional dateOldMin and dateOldMax bounds,
 * written by Gson.
 */
package com.renrevia.sklad.data.remote.dto.order;

import com.google.gson.annotations.SerializedName;

public class NewOrderItemDto {
    @SerializedName("count")
    private int count;

    @SerializedName("productID")
    private Long productId;

    @SerializedName("dateOldMin")
    private Integer dateOldMin;

    @SerializedName("dateOldMax")
    private Integer dateOldMax;

    public void setCount(int count) {
        this.count = count;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setDateOldMin(Integer dateOldMin) {
        this.dateOldMin = dateOldMin;
    }

    public void setDateOldMax(Integer dateOldMax) {
        this.dateOldMax = dateOldMax;
    }
}

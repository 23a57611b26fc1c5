package com.renrevia.sklad.data.remote.dto.delivery;

import com.google.gson.annotations.SerializedName;

import com.renrevia.sklad.data.entity.product.ProductInfo;

/**
 * One product of a delivery check: its id and how many of it are wanted.
 */
public class CheckDeliveryProductItemDto {
    @SerializedName("productID")
    private Long productId;

    @SerializedName("count")
    private int count;

    public CheckDeliveryProductItemDto() {
    }

    public CheckDeliveryProductItemDto(ProductInfo product) {
        this.productId = product.getId();
        this.count = product.getCount();
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

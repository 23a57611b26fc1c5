/*
 * Gson serializes this request body with the city, pharmacy, delivery flag and basket items.
 */
package com.renrevia.sklad.data.remote.dto.basket

import com.google.gson.annotations.SerializedName

data class BasketReplacementsRequest(
    @SerializedName("cityID")
    val cityId: Long,
    @SerializedName("pharmacyID")
    val pharmacyId: Long,
    @SerializedName("isDelivery")
    val isDelivery: Boolean,
    @SerializedName("items")
    val products: List<ShortProduct>
)

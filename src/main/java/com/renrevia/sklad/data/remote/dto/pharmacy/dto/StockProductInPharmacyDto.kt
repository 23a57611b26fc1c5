/*
 * Holds one product's stock entry within a pharmacy, as parsed by Gson from PharmacyDto's products
 * array; every field is nullable, so absent keys stay null.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy.dto

import com.google.gson.annotations.SerializedName

data class StockProductInPharmacyDto(
    @SerializedName("productID")
    val productId: Long?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("existsColor")
    val existsColor: String?,
    @SerializedName("existsIcon")
    val existsIcon: String?,
    @SerializedName("existsText")
    val existsText: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("isAllowOrder")
    val isAllowOrder: Boolean?
)

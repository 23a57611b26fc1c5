/*
 * Gson-mapped record of one product's price and availability terms: stock and ordering flags,
 * pharmacy count, optional price, date bounds and delivery cost, plus the text and color string
 * for its action button, which getButtonIntColor turns into an int.
 */
package com.renrevia.sklad.data.remote.dto.product

import app.ui.parseColorOrDefault
import com.renrevia.sklad.R
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so the non-null Kotlin types here are not checked if the JSON
 * lacks a key.
 */
data class ProductTermPriceDto(
    @SerializedName("buttonText")
    val buttonText: String,
    @SerializedName("buttonColor")
    val buttonColor: String,
    @SerializedName("dateOldMax")
    val dateOldMax: Int?,
    @SerializedName("dateOldMin")
    val dateOldMin: Int?,
    @SerializedName("isInStock")
    val isInStock: Boolean,
    @SerializedName("isOrderAllow")
    val isOrderAllow: Boolean,
    @SerializedName("isOrderOneClick")
    val isOrderOneClick: Boolean,
    @SerializedName("pharmaciesCount")
    val pharmaciesCount: Int,
    @SerializedName("price")
    val price: PriceProductDto?,
    @SerializedName("productID")
    val productId: Long,
    @SerializedName("stockStatus")
    val stockStatus: String,
    @SerializedName("switcherText")
    val switcherText: String,
    @SerializedName("deliveryCost")
    val deliveryCost: Float?
) {
    /**
     * Hands buttonColor to parseColorOrDefault with R.color.primary_pink as the default argument.
     */
    fun getButtonIntColor(): Int {
        return buttonColor.parseColorOrDefault(R.color.primary_pink)
    }
}

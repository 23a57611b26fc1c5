/*
 * Binds a pharmacy record from JSON through Gson, with each property tied to its serialized key
 * and nested product and indicator lists parsed into their own DTOs. Two derived properties turn
 * raw fields into domain values. One maps indicator DTOs to ProductAvailabilityIndicator. The
 * other maps the existIcon string to an AvailabilityState. Both are recomputed on every read
 * rather than stored, so they always reflect the current raw fields.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy.dto

import app.dto.ProductAvailabilityIndicatorDto
import app.product.model.AvailabilityState
import app.product.model.ProductAvailabilityIndicator
import com.google.gson.annotations.SerializedName

data class PharmacyDto(
    @SerializedName("ID")
    val id: Long?,
    @SerializedName("INN")
    val inn: String?,
    @SerializedName("OGRN")
    val ogrn: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("allowDelivery")
    val allowDelivery: Boolean?,
    @SerializedName("allowOnlinePayment")
    val allowOnlinePayment: Boolean,
    @SerializedName("cityID")
    val cityId: Long?,
    @SerializedName("coords")
    val coords: List<Float>?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("districtID")
    val districtId: Long?,
    @SerializedName("entityAddress")
    val entityAddress: String?,
    @SerializedName("entityID")
    val entityId: Long,
    @SerializedName("entityName")
    val entityName: String?,
    @SerializedName("entitySlug")
    val entitySlug: String?,
    @SerializedName("existIcon")
    val existIcon: String?,
    @SerializedName("existsColor")
    val existsColor: String?,
    @SerializedName("existsText")
    val existsText: String?,
    @SerializedName("isFavorite")
    val isFavorite: Boolean?,
    @SerializedName("products")
    val products: List<StockProductInPharmacyDto>?,
    @SerializedName("productsIndicator")
    val productsIndicator: List<ProductAvailabilityIndicatorDto>?,
    @SerializedName("regionID")
    val regionId: Long?,
    @SerializedName("workGraph")
    val workGraph: String?
) {
    /**
     * A null productsIndicator yields an empty list, so callers need no null check; each entry is
     * converted through its availabilityIndicator property, keeping list order.
     */
    val productsIndicators: List<ProductAvailabilityIndicator> get()
    = productsIndicator?.map { it.availabilityIndicator } ?: emptyList()

    /**
     * Matching is exact and case-sensitive; a null or unlisted existIcon falls to UNKNOWN, and
     * "half_stock" maps to FOR_ORDER rather than a partial-stock state.
     */
    val state
        get() = when (existIcon) {
            "full_stock" -> AvailabilityState.FULL_STOCK
            "half_stock" -> AvailabilityState.FOR_ORDER
            "temporary_not_available" -> AvailabilityState.UNAVAILABLE
            else -> AvailabilityState.UNKNOWN
        }
}

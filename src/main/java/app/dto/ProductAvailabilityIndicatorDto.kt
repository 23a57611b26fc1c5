/*
 * Holds a product's availability as parsed from JSON: count, icon state and media. A getter
 * converts it into the domain ProductAvailabilityIndicator.
 */
package app.dto

import app.product.model.AvailabilityState
import app.product.model.ProductAvailabilityIndicator
import com.renrevia.sklad.data.remote.dto.product.ProductMediaDto
import com.google.gson.annotations.SerializedName

data class ProductAvailabilityIndicatorDto(
    @SerializedName("productID")
    var productId: Long = 0,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("existsIcon")
    var state: String = "",
    @SerializedName("media")
    var media: List<ProductMediaDto> = listOf(),
) {
    /**
     * Rebuilt on every read. It reads media[0], so an empty media list throws, and a null URL
     * becomes "". Example: "half_stock" maps to FOR_ORDER, while any unlisted state, including the
     * default "", maps to UNKNOWN.
     */
    val availabilityIndicator: ProductAvailabilityIndicator
        get() = ProductAvailabilityIndicator(
            count,
            if (media[0].url == null) "" else media[0].url,
            when (state) {
                "full_stock" -> AvailabilityState.FULL_STOCK
                "half_stock" -> AvailabilityState.FOR_ORDER
                "temporary_not_available" -> AvailabilityState.UNAVAILABLE
                else -> AvailabilityState.UNKNOWN
            },
        )
}

package app.dto

import com.google.gson.annotations.SerializedName
import com.renrevia.sklad.data.remote.dto.product.ProductMediaDto

/**
 * An advert from GET ad. timeout is in seconds; actionType "search" or "product" says what
 * actionValue holds (a query or a product id).
 */
data class AdResponse(
    @SerializedName("ID") val id: Long = 0,
    @SerializedName("timeout") val timeout: Long = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("actionText") val actionText: String? = null,
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("actionValue") val actionValue: String? = null,
    @SerializedName("media") val media: List<ProductMediaDto>? = null,
)

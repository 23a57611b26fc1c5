package app.valvabex

import json.HeaderSource
import json.JsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Represents an add to cart product.
 */
data class AddToCartItem(
    @SerializedName("sku") private val sku: Sku,
    @SerializedName("deltaQuantity") private val deltaQuantity: Float,
    @SerializedName("quantity") private val quantity: Float,
    @SerializedName("category") private val category: List<Any>? = null,
    @Transient private val customParams: Map<String, String>? = null,
) : HeaderSource {

    /**
     * Returns the user custom parameters added to this tracker.
     */
    override fun getHeaders() = customParams

    /**
     * Returns this object as a Json object.
     */
    fun toJsonObject() = JsonBuilder.toJsonObject(this)
}

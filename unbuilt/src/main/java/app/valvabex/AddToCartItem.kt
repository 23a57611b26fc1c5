package app.valvabex

import json.HeaderSource
import json.JsonBuilder
import pj.c_2

/**
 * Represents an add to cart product.
 */
data class AddToCartItem(
    @c_2("sku") private val sku: Sku,
    @c_2("deltaQuantity") private val deltaQuantity: Float,
    @c_2("quantity") private val quantity: Float,
    @c_2("category") private val category: List<Any>? = null,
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

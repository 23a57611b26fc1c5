/*
 * Describes one purchased stock unit with its quantity and optional category list, for inclusion
 * in a purchase event. Serialization goes through JsonBuilder. The transient custom parameters are
 * not a serialized field; callers reach them through getHeaders. Equality and hashing cover every
 * constructor value, custom parameters included.
 */
package app.valvabex

import com.google.gson.JsonObject
import json.HeaderSource
import json.JsonBuilder
import com.google.gson.annotations.SerializedName

public class PurchaseItem(@SerializedName("sku") private val sku: Sku,
                          @SerializedName("quantity") private val quantity: Float,
                          @SerializedName("category") private val category: MutableList<Any>? = null,
                          @Transient private val customParams: MutableMap<String, String>? = null) : HeaderSource {

    public override fun getHeaders(): MutableMap<String, String>? {
        return customParams
    }

    public fun toJsonObject(): JsonObject {
        return JsonBuilder.toJsonObject(this)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseItem) return false

        if (sku != other.sku) return false
        // boxed comparison: NaN equals NaN, 0.0 differs from -0.0
        if ((quantity as Any) != other.quantity) return false
        if (category != other.category) return false
        if (getHeaders() != other.getHeaders()) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = sku.hashCode()
        // Float.hashCode hashes the bit pattern, which matches the boxed comparison in equals: two
        // NaN quantities hash alike, while 0.0 and -0.0 hash differently.
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (getHeaders()?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "PurchaseItem(sku=$sku, quantity=$quantity, category=$category, customParams=${getHeaders()})"
    }
}

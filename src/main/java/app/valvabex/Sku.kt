/*
 * Holds a stock unit's id, name, optional price, currency and categories for embedding in purchase
 * items and view events. Equality and hashing compare all five values, and null optional values
 * count as equal to each other.
 */
package app.valvabex

import com.google.gson.annotations.SerializedName

public class Sku(@SerializedName("skuId") private val skuId: String,
                 @SerializedName("skuName") private val skuName: String,
                 @SerializedName("price") private val price: Float? = null,
                 @SerializedName("currency") private val currency: String? = null,
                 @SerializedName("category") private val category: MutableList<Any>? = null) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sku) return false

        if (skuId != other.skuId) return false
        if (skuName != other.skuName) return false
        // boxed comparison: NaN equals NaN, 0.0 differs from -0.0
        if ((price as Any?) != other.price) return false
        if (currency != other.currency) return false
        if (category != other.category) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = skuId.hashCode()
        result = 31 * result + skuName.hashCode()
        // A null price adds 0 before the next multiply by 31, so a Sku without a price hashes like
        // one priced at 0.0, although equals tells the two apart.
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String = "SKU(skuId=$skuId, skuName=$skuName, price=$price, " +
            "currency=$currency, category=$category)"
}

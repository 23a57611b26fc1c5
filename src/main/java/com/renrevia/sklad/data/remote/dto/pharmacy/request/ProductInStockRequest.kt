/*
 * Describes one product line in a stock query: its id, its count and optional dateOldMin and
 * dateOldMax bounds, all serialized by Gson. The companion helpers build lists of these from
 * ProductInfo and copy each field one to one.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy.request

import com.renrevia.sklad.data.entity.product.ProductInfo
import com.google.gson.annotations.SerializedName

data class ProductInStockRequest(
    @SerializedName("productID") var productId: Long,
    @SerializedName("count") var count: Int,
    @SerializedName("dateOldMax") var dateOldMax: Int?,
    @SerializedName("dateOldMin") var dateOldMin: Int?,
) {
    /**
     * Leaves both date bounds null.
     */
    constructor(productId: Long, count: Int) : this(productId, count, null, null) {
        this.productId = productId
        this.count = count
    }

    /**
     * Copies the id, count and both date fields straight from ProductInfo, so null dates there
     * stay null here.
     */
    constructor(productInfo: ProductInfo) : this(
        productId = productInfo.id,
        count = productInfo.count,
        dateOldMax = productInfo.dateOldMax,
        dateOldMin = productInfo.dateOldMin
    )

    companion object {
        fun fromProductInfoList(products: List<ProductInfo>): List<ProductInStockRequest> {
            // Pre-sized to the input and keeps its order: three ProductInfo give three requests in
            // the same order, and an empty input gives an empty list.
            val makeList = ArrayList<ProductInStockRequest>(products.size)
            for (product in products) {
                makeList.add(ProductInStockRequest(product))
            }
            return makeList
        }

        // Wraps one product in a one-element list to fit the products field of a stock request.
        fun fromProductInfo(product: ProductInfo): List<ProductInStockRequest> {
            return listOf(ProductInStockRequest(product))
        }
    }
}

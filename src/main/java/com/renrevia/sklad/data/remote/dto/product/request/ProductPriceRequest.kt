/*
 * Gson request body asking prices for several product ids in one city, with a showDateOld flag.
 */
package com.renrevia.sklad.data.remote.dto.product.request

import com.google.gson.annotations.SerializedName

data class ProductPriceRequest(
    @SerializedName("cityID") var cityId: Long,
    @SerializedName("showDateOld") var showDateOld: Boolean,
    @SerializedName("IDs") var productIds: List<Long>
)

/*
 * Search event sent as JSON: type and searchText are fixed at construction, while city, product,
 * user and fast-search flag are set afterwards.
 */
package com.renrevia.sklad.data.remote.dto.search

import com.google.gson.annotations.SerializedName

data class SearchEvent(
    @SerializedName("type")
    val type: SearchEventType,
    @SerializedName("searchText")
    val searchText: String
) {
    /**
     * Body properties are left out of the data class's equals, hashCode, toString and copy.
     */
    @SerializedName("cityID")
    var cityId: Long? = null

    @SerializedName("isFastSearch")
    var isFastSearch: Boolean = false

    @SerializedName("productID")
    var productId: Long? = null

    @SerializedName("userID")
    var userId: Long? = null
}

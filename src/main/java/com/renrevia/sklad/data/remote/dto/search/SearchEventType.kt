/*
 * Kinds of search event; Gson writes each constant by its SerializedName, such as SELECT as
 * searchSelect.
 */
package com.renrevia.sklad.data.remote.dto.search

import com.google.gson.annotations.SerializedName

enum class SearchEventType {
    @SerializedName("search")
    SEARCH,

    @SerializedName("searchSelect")
    SELECT,

    @SerializedName("searchBarcode")
    BARCODE
}

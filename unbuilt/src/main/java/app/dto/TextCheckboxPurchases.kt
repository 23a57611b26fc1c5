package app.dto

import json2.SerializedName

/**
 * The JSON key "content" maps to info.
 */
data class TextCheckboxPurchases(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val info: String?
)

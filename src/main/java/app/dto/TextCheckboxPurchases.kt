/*
 * Title and info text for the purchases checkbox, with info read from the JSON content field.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class TextCheckboxPurchases(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val info: String?
)

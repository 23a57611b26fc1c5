/*
 * Holds one partner promotion parsed from JSON. The JSON key "timeText" fills `period`, and
 * `description` is read from either "description" or "content".
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class PartnerActionResponse(
    @SerializedName("ID") val id: Long? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("timeText") val period: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("promoCode") val promoCode: String? = null,
    @SerializedName("description", alternate = ["content"]) val description: String? = null,
)

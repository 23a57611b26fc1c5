package app.dto

import com.google.gson.annotations.SerializedName

/**
 * One delivery time slot of a day, as shown to the user (e.g. "10:00–14:00").
 */
data class DeliverySlot(
    @SerializedName("label") val label: String
) : DeliveryDetails()

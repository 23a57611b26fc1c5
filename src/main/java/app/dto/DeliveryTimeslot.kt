package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The delivery time slots the server offers for one day.
 */
data class DeliveryTimeslot(
    @SerializedName("date") val date: String,
    @SerializedName("slots") val slots: List<DeliverySlot>
)

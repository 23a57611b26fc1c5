package app.dto

import com.google.gson.annotations.SerializedName

/**
 * One delivery time slot of a day, as shown to the user (e.g. "10:00–14:00"); as the delivery
 * choice it carries its start (phone) and end (comment), which the pre-order takes as the delivery
 * time.
 */
data class DeliverySlot(
    @SerializedName("label") val label: String
) : DeliveryDetails() {
    override val phone: String? get() = label.substringBefore('–')
    override val comment: String? get() = label.substringAfter('–')
}

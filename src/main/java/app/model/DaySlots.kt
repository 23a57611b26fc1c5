/*
 * Groups delivery slots under one date with a dot-formatted display date; the factory builds these
 * groups from raw timeslots and returns an empty list for null input.
 */
package app.model

import app.dto.DeliverySlot
import app.dto.DeliveryTimeslot
import app.util.DateUtils

class DaySlots(
    private val date: String,
    val slots: List<DeliverySlot>
) {
    val displayDate: String = formatDate(date)

    private fun formatDate(date: String): String = DateUtils.formatDotDate(DateUtils.parseIsoUtcOrNow(date))

    companion object DaySlotsFactory {
        fun fromRaw(raw: List<DeliveryTimeslot>?): List<DaySlots> =
            raw?.map { DaySlots(it.date, it.slots) } ?: emptyList()
    }
}

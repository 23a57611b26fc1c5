/*
 * Extension helpers that look up a list of DaySlots by display date, so callers must pass dates in
 * the same dot format that displayDate uses.
 */
@file:JvmName("DaySlotsKt")

package app.model

import app.util.DateUtils
import java.util.Date

/**
 * Labels come only from the first day, and get(0) throws on an empty list.
 */
val List<DaySlots>.slotLabels: List<String> @JvmName("slotLabels") get() = get(0).slots.map { it.label }

val List<DaySlots>.dates: List<String> get() = map { it.displayDate }

fun List<DaySlots>.hasToday(): Boolean {
    return any { it.displayDate == DateUtils.formatDotDate(Date()) }
}

/**
 * Returns null when no day matches, but still throws when which is outside that day's slots.
 */
fun List<DaySlots>.slotOn(formattedDate: String, which: Int) = firstOrNull { it.displayDate == formattedDate }?.slots?.get(which)

fun List<DaySlots>.firstSlotOn(formattedDate: String) = first { it.displayDate == formattedDate }.slots[0]

fun List<DaySlots>.slotLabelsOn(formattedDate: String) =
    first { it.displayDate == formattedDate }.slots.map { it.label }

package timing

/**
 * VAST time values: "HH:MM:SS" or "HH:MM:SS.mmm" to seconds, and seconds to the "MM:SS" text of the
 * skip countdown.
 */
object TimeOffsetHelper {
    /** Seconds in a VAST time value; null gives 0. */
    fun parseOffset(offset: String?): Double {
        if (offset == null) return 0.0
        return offset.trim().split(":").fold(0.0) { total, part -> total * 60 + part.toDouble() }
    }

    fun toSeconds(offset: String?): Double = parseOffset(offset)

    fun formatTime(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)
}

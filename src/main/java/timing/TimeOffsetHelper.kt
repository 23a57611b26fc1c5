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

    /**
     * A VMAP break's timeOffset in seconds: "start" is 0, a time value its seconds; "end", a
     * percentage or a position ("#1") need the content's length, and give null.
     */
    fun parse(timeOffset: String?): Double? = when {
        timeOffset == "start" -> 0.0
        timeOffset != null && ':' in timeOffset -> parseOffset(timeOffset)
        else -> null
    }

    fun formatTime(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)
}

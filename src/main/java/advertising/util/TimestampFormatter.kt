package advertising.util

import logging2.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimestampFormatter {
    /**
     * Formats the current moment in UTC with milliseconds and a literal Z, or returns null after
     * logging. A new SimpleDateFormat is made on each call, so no formatter state is shared
     * between threads.
     */
    fun formatUtcNow(): String? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            val timeZone = TimeZone.getTimeZone("UTC")
            sdf.timeZone = timeZone
            sdf.format(Date())
        } catch (t: Throwable) {
            Logger.logError("TechAdvertisingUtils", "Unable to create current date")
            null
        }
    }
}

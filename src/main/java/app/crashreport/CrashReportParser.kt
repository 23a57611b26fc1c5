/*
 * Turns a crash report file name into the time it encodes, and tests whether the name carries the
 * stacktrace suffix.
 */
package app.crashreport

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CrashReportParser {

    fun parseReportTimestamp(reportFileName: String): Calendar {
        // Both suffixes are removed so that only the timestamp text reaches the date parser.
        val cleaned = reportFileName
            .replace(".stacktrace", "")
            .replace(org.acra.ACRAConstants.SILENT_SUFFIX, "")
        val calendar = Calendar.getInstance()
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)
            // On a ParseException the error is swallowed, so a malformed name yields the current
            // time from getInstance.
            calendar.time = formatter.parse(cleaned)!!
        } catch (e: ParseException) {
        }
        return calendar
    }

    fun hasStacktraceSuffix(reportFileName: String): Boolean {
        return reportFileName.endsWith(".stacktrace")
    }
}

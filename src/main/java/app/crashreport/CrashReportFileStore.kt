/*
 * Reads and writes crash report data as whole-file JSON text, building the report object from the
 * file's full contents and writing back its toJSON output.
 */
package app.crashreport

import java.io.File
import java.io.IOException
import org.json.JSONException

class CrashReportFileStore {

    @Throws(IOException::class, JSONException::class)
    fun readCrashData(file: File): org.acra.data.CrashReportData {
        return org.acra.data.CrashReportData(file.readText())
    }

    @Throws(IOException::class, JSONException::class)
    fun writeCrashData(crashData: org.acra.data.CrashReportData, file: File) {
        file.writeText(crashData.toJSON())
    }
}

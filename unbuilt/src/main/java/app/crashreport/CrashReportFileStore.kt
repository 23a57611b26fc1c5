package app.crashreport

import java.io.File
import java.io.IOException
import org.json.JSONException

class CrashReportFileStore {

    @Throws(IOException::class, JSONException::class)
    fun readCrashData(file: File): dp.a_2 {
        // Reads the whole file as UTF-8 text.
        return dp.a_2(file.readText())
    }

    @Throws(IOException::class, JSONException::class)
    fun writeCrashData(crashData: dp.a_2, file: File) {
        // Replaces any existing file content.
        file.writeText(crashData.n())
    }
}

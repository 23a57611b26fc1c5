/*
 * reportUrls hands each URL to reportUrl, which builds a GET request and enqueues it on one shared
 * OkHttpClient. The call returns at once, and the outcome is only logged.
 */
package reporting

import logging2.logDebug
import logging2.logErrorWithCause
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Sends VAST tracking beacons: a GET request to each URL, in the background. The label names the
 * event in the log.
 */
object TrackingReporter {
    private val httpClient = OkHttpClient()

    fun reportUrls(urls: List<String>, label: String) {
        urls.forEach { reportUrl(it, label) }
    }

    fun reportUrl(url: String, label: String) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            logErrorWithCause("$label tracking URL is invalid: $url", e)
            return
        }
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                logErrorWithCause("$label tracking failed: $url", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing releases the connection. The body is never read, and the status code can
                // still be read after close.
                response.close()
                logDebug("$label tracked: $url (${response.code})")
            }
        })
    }
}

/*
 * Holds process-wide tracking state in a singleton. initialize stores the options and marks the
 * tracker ready, and event sending later reads those options, trackingId and the time zone.
 */
package app.tracker

import android.util.Log
import app.tracking2.TrackerClient
import tracking.util.UserAgentHeaders
import java.util.TimeZone

object TechTracker {
    var options: TrackerOptions? = null
        private set
    private var initialized = false
    val eventFactory by lazy { TrackerClient() }
    var trackingId: String? = null

    /**
     * Function to check initialization
     */
    fun checkInitialized() {
        // Only logs the error, so callers continue whether or not initialize has run.
        if (initialized.not()) {
            Log.e(
                "TechTracker",
                "[ERROR] TechTracker class wasn't initialize"
            )
        }
    }
    /**
     * Recomputed on each read: every header supplier runs again and the resulting map is
     * sanitized. Without options, or without headers, the map is empty.
     */
    val headers: Map<String, String>
        get() = UserAgentHeaders.sanitizeHeaders(options?.headers?.mapValues { it.value() } ?: emptyMap())

    fun initialize(options: TrackerOptions): TechTracker {
        try {
            this.options = options
            this.initialized = true
        } catch (e: Exception) {
            Log.e("TechTracker", "[ERROR] Unable to initialize TechTracker", e)
        }
        return this
    }
    val timeZoneId: String get() = TimeZone.getDefault().id
}

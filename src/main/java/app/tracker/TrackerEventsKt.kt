/*
 * Passes an event the tracker's options, tracking id, a fixed schema version and the default time
 * zone id so the event can record itself. Missing options or a failure are logged, not thrown.
 */
package app.tracker

import android.util.Log
import json.OptionsListener

fun TechTracker.sendEvent(event: OptionsListener) {
    try {
        Log.d("TechTracker", "Sending event: $event")
        // Copied to a local so the null check smart-casts, because the property is mutable.
        val options = this.options
        if (options == null) {
            Log.e(
                "TechTracker",
                "[ERROR] Unable to send event. TrackerOptions is null. Please initialize TechTracker first"
            )
        } else {
            event.track(
                options = options,
                uid = trackingId,
                schemaVersion = "1.0.0",
                timezone = timeZoneId
            )
        }
    } catch (e: Exception) {
        Log.e(
            "TechTracker",
            "[ERROR] Unable to send event",
            e
        )
    }
}

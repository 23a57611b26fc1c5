package json

import app.tracker.TrackerOptions

/**
 * A trackable event. track builds the event's request and hands it to the tracker client, which
 * posts it to the url that buildPayload gives. A payload with no data of its own keeps the
 * defaults and sends nothing.
 */
interface OptionsListener {
    fun track(options: TrackerOptions, uid: String?, schemaVersion: String, timezone: String?) {}

    fun buildPayload(options: TrackerOptions): String = OptionsHelper.getOptionsKey(this, options)
}

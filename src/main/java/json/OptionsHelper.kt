package json

import app.tracker.TrackerOptions

object OptionsHelper {
    /**
     * The url an event is posted to: every event type goes to the endpoint of the tracker
     * options.
     */
    fun getOptionsKey(event: OptionsListener, options: TrackerOptions): String = options.endpointUrl
}

package app.analytics

import io.appmetrica.analytics.AppMetrica

/**
 * Sends the app's events to AppMetrica.
 */
class AnalyticsTracker private constructor() {

    fun track(event: AnalyticsEvent) {
        AppMetrica.reportEvent(event.eventName, event.params)
    }

    companion object {
        @JvmStatic
        val instance = AnalyticsTracker()
    }
}

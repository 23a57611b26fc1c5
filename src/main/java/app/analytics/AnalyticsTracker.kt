package app.analytics

import io.appmetrica.analytics.AppMetrica

/**
 * Sends the app's events to AppMetrica.
 */
class AnalyticsTracker private constructor() {

    /** Java callers reach the tracker as AnalyticsTracker.instance.get(). */
    fun get() = this

    /** The event's parameters go out with this report alone: they are cleared once it is sent. */
    fun track(event: AnalyticsEvent) {
        AppMetrica.reportEvent(event.eventName, event.params.toMap())
        event.params.clear()
    }

    /**
     * Ties the following events to the user, with the loyalty status as a profile attribute.
     */
    fun identify(phone: String?, loyalStatus: String?) {
        AppMetrica.setUserProfileID(phone)
        AppMetrica.reportEvent("identify", mapOf("loyalStatus" to loyalStatus))
    }

    companion object {
        @JvmField
        val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}

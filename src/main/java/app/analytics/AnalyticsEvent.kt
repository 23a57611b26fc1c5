package app.analytics

/**
 * Events the app reports; the name is what the analytics service receives, with the parameters
 * added to the event.
 */
enum class AnalyticsEvent(val eventName: String) {
    APP_START("app_start"),
    REPLACE("replace"),
    ROLLBACK_REPLACE("rollback_replace");

    val params = mutableMapOf<String, Any>()

    fun addParam(name: String, value: Any) {
        params[name] = value
    }
}

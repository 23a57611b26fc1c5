package app.analytics

/**
 * Events the app reports; the name is what the analytics service receives.
 */
enum class AnalyticsEvent(val eventName: String) {
    APP_START("app_start")
}

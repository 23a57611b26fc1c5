/*
 * Product availability states, each paired with a string code held in slack.
 */
package app.product.model

enum class AvailabilityState(val slack: String) {
    FULL_STOCK("full_stock"),
    FOR_ORDER("half_stock"),
    UNAVAILABLE("temporary_not_available"),
    UNKNOWN("unknown");
}

package app.valvabex

/**
 * Contains the events that will be sent.
 */
enum class EventType {
    /**
     * Sent via toString(), so renaming a constant changes the value sent.
     */
    NO_EVENTS,
    ADD_TO_CART,
    PURCHASE,
    START_VIEW, STOP_VIEW, VIEWING,
    AD_IMP, AD_CLICK, CLICK,
    SEARCH, SCROLL
}

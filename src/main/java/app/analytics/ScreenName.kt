package app.analytics

/**
 * The screen an event comes from, sent as the source parameter.
 */
enum class ScreenName(val screenName: String) {
    CART("cart"),
    DISCOUNT("discount"),
    MAIN("main"),
    PRODUCT("product")
}

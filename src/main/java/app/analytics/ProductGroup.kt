package app.analytics

/**
 * The product list an event comes from, sent as the group parameter.
 */
enum class ProductGroup(val groupName: String) {
    ALL("all"),
    ATTENTION("attention"),
    COUPON("coupon"),
    FAST_SEARCH("fast_search"),
    MONTH("month"),
    ONLINE("online"),
    SPECIAL("special"),
    TODAY("today"),
    WATCHED("watched")
}

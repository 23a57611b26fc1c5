package app.analytics

/**
 * Names of the parameters added to an analytics event.
 */
enum class EventParam(val paramName: String) {
    GROUP("group"),
    NAME("name"),
    ORDER("order"),
    PRODUCT("product"),
    QUERY("query"),
    SOURCE("source"),
    TARGET("target")
}

/*
 * Gives each link kind the substring searched for in a URL; declaration order sets matching
 * priority.
 */
package app.util

internal enum class LinkType(val value: String) {
    PRODUCT("product"),
    SEARCH("search"),
    BRAND("brand"),
    BRANDS("brands"),
    ACTIVE_SUBSTANCE("deystvuyushchee_veshchestvo"),
    MANUFACTURER("proizvoditel"),
    MANUFACTURERS("proizvoditeli");
}

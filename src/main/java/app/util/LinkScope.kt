/*
 * Pairs each link scope with the string compared against the navigation parameter.
 */
package app.util

internal enum class LinkScope(val value: String) {
    INSIDE("inside"),
    OUTSIDE("outside");
}

/*
 * One icon click-tracking entry: an optional id and URL.
 */
package ad.vast.model

data class IconClickTracking(
    val id: String?,
    val url: String?
)

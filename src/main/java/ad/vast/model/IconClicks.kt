/*
 * An icon's click-through URL with non-null tracking and fallback lists.
 */
package ad.vast.model

data class IconClicks(
    val clickThrough: String?,
    val clickTrackings: List<IconClickTracking>,
    val fallbackImages: List<IconClickFallbackImage>
)

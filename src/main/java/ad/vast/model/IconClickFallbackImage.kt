/*
 * Icon click fallback image: width, height, alt text, static resource.
 */
package ad.vast.model

data class IconClickFallbackImage(
    val width: String?,
    val height: String?,
    val altText: String?,
    val staticResource: StaticResource?
)

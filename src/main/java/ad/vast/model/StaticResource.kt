package ad.vast.model

/**
 * Represents a static resource in VAST (Video Ad Serving Template).
 *
 * The `StaticResource` class holds the content and creative type of a static resource.
 *
 * @property content The static content.
 * @property creativeType The creative type.
 */
data class StaticResource(
    val content: String?,
    val creativeType: String?
) : Cloneable {
    /**
     * Returns a copy of this [StaticResource] object.
     *
     * @return A copy of the object.
     */
    public override fun clone(): StaticResource {
        // Both fields are immutable strings, so copy() alone yields an independent object.
        return this.copy()
    }

    companion object
}

package ad.vast.model

/**
 * Represents a mezzanine ad file in VAST (Video Ad Serving Template).
 *
 * The `Mezzanine` class holds the attributes and content related to a mezzanine ad file.
 *
 * @property id The ID of the mezzanine file.
 * @property delivery The delivery attribute of the mezzanine file.
 * @property type The mezzanine file type attribute.
 * @property width The width of the mezzanine video.
 * @property height The height of the mezzanine video.
 * @property codec The codec used for encoding the mezzanine video.
 * @property fileSize The file size of the mezzanine video.
 * @property mediaType The media type of the mezzanine video.
 * @property url The URL of the mezzanine file.
 */
data class Mezzanine(
    val id: String?,
    val delivery: String?,
    val type: String?,
    val width: Int?,
    val height: Int?,
    val codec: String?,
    val fileSize: Long?,
    val mediaType: String?,
    val url: String?
) : Cloneable {
    /**
     * Returns a copy of this [Mezzanine] object.
     *
     * @return A copy of the object.
     */
    public override fun clone(): Mezzanine {
        // Every field is a String, Int or Long, all immutable, so the shallow copy() is already a
        // fully independent object and needs no nested clone calls.
        return this.copy()
    }

    /**
     * An empty companion object lets extension functions be declared on Mezzanine.Companion.
     */
    companion object
}

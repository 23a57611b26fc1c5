/*
 * Describes one media file with mutable nullable fields; clone() returns copy(), which suffices
 * because every field is a String, number or Boolean, so no nested object is shared.
 */
package ad.model

data class MediaFile(
        var id: String?,
        var delivery: String?,
        var type: String?,
        var bitrate: Long?,
        var minBitrate: Long?,
        var maxnBitrate: Long?,
        var url: String?,
        var width: Int?,
        var height: Int?,
        var scalable: Boolean?,
        var maintainAspectRatio: Boolean?,
        var codec: String?,
        var apiFramework: String?,
        var fileSize: Long?,
        var mediaType: String?

): Cloneable {
    public override fun clone(): MediaFile {
        return this.copy();
    }
    companion object
}

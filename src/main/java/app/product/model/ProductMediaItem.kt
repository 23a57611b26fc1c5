/*
 * Serializable media entry built from ProductMediaDto, whose type string is classified as image,
 * video or animated image for the isGif and isVideo checks.
 */
package app.product.model

import com.renrevia.sklad.data.remote.dto.product.ProductMediaDto
import java.io.Serializable

data class ProductMediaItem(
    var format: String,
    var type: String,
    var url: String,
) : Serializable {
    /**
     * Any type other than the three known strings falls back to VIDEO, so isVideo is true for
     * unrecognised types.
     */
    private fun getMediaType() = when (this.type) {
        "video" -> MediaType.VIDEO
        "image" -> MediaType.IMAGE
        "animatedImage" -> MediaType.GIF
        else -> MediaType.VIDEO
    }

    fun isGif() = getMediaType() == MediaType.GIF

    fun isVideo() = getMediaType() == MediaType.VIDEO

    enum class MediaType(val value: String) {
        IMAGE("image"),
        VIDEO("video"),
        GIF("animatedImage")
    }

    companion object {
        private fun toMediaItem(dto: ProductMediaDto) = ProductMediaItem(
            format = dto.format.orEmpty(),
            type = dto.type.orEmpty(),
            url = dto.url.orEmpty(),
        )

        /**
         * A null list yields an empty list; null DTO fields are replaced through orEmpty.
         */
        fun toMediaItems(list: List<ProductMediaDto>?): List<ProductMediaItem> {
            return list?.map { toMediaItem(it) }.orEmpty()
        }
    }
}

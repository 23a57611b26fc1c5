/*
 * Models an ad bid as one of two closed variants: a video bid carrying VAST data, or a banner bid
 * with size, source, tracking and image details. Each variant redeclares the shared identifiers
 * and passes the same values to the sealed base.
 */
package bid

import ad.model.VastData
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeTrackingEntity

sealed class CreativeBid(
    private val baseRequestId: String,
    private val basePlacementId: String,
    private val baseRefreshInterval: Int,
    private val skipTime: Int
) {

    /**
     * Each subclass overrides these getters and forwards identical values to the constructor, so
     * reading through the base type or the subclass gives the same result.
     */
    open val requestId: String get() = baseRequestId
    open val placementId: String get() = basePlacementId
    open val refresh: Int get() = baseRefreshInterval

    data class MediaCreativeBid(
        override val requestId: String,
        override val placementId: String,
        override val refresh: Int,
        val skipTime: Int,
        val vast: VastData
    ) : CreativeBid(requestId, placementId, refresh, skipTime)


    data class BannerCreativeBid(
        override val requestId: String,
        override val placementId: String,
        override val refresh: Int,
        val skipTime: Int,
        val width: Int,
        val height: Int,
        val adSource: String?,
        val url: String?,
        val tracking: CreativeTrackingEntity?,
        val aspectRatio: Float?,
        val isImageBanner: Boolean
    ) : CreativeBid(requestId, placementId, refresh, skipTime)
}

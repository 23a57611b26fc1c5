package app.loading

/**
 * One playlist entry of a MediaView: the ad id the tracker starts, the media URL and the
 * click-through URL.
 */
internal data class AdItem(
    val adId: String,
    val url: String,
    val redirectUrl: String
)

package ad.vast.model

import ad.model.VideoClicks
import tracking.VastTracking

/**
 * Represents the content and tracking for a linear ad.
 *
 * @property duration The duration of the ad.
 * @property adParameters The parameters for the ad.
 * @property durationInSeconds The duration of the ad in seconds.
 * @property skipOffset The time after which the ad can be skipped.
 * @property skipOffsetInSeconds The skip offset in seconds.
 * @property videoClicks The click data for the video.
 * @property mediaFiles The different media files available for the ad.
 * @property trackingEvents The tracking events associated with the ad.
 * @property eventToTrackingUrlsMap The map of tracking urls associated with the ad.
 * @property icons The icons for the ad video.
 */
data class LinearAdMedia(
    val duration: String?,
    val adParameters: AdParameters?,
    val durationInSeconds: Double,
    val skipOffset: String?,
    val skipOffsetInSeconds: Double,
    val videoClicks: VideoClicks?,
    val mediaFiles: MediaFiles?,
    val trackingEvents: List<VastTracking>?,
    val eventToTrackingUrlsMap: Map<VastTracking.VastEventType, List<String>>?,
    val icons: List<Icon>?
) : Cloneable {

    /**
     * Returns a copy of this [LinearAdMedia] with its nested objects cloned.
     *
     * @return A copy of the object.
     */
    public override fun clone(): LinearAdMedia {
        // A null nested object stays null in the clone, because the safe call skips clone() and
        // copy() receives null.
        val adParametersClone = adParameters?.clone()
        val videoClicksClone = videoClicks?.clone()
        val mediaFilesClone = mediaFiles?.clone()
        val trackingEventsClone = trackingEvents?.map { it.clone() }?.toList()
        // toMap() gives a new map, but its List<String> values are the same list instances as in
        // this object, not cloned.
        val eventToTrackingUrlsMapClone = eventToTrackingUrlsMap?.toMap()
        val iconsClone = icons?.map { it.clone() }?.toList()
        // duration, durationInSeconds, skipOffset and skipOffsetInSeconds pass through unchanged.
        // They are immutable String and Double values, so sharing them is harmless.
        return this.copy(
            adParameters = adParametersClone,
            videoClicks = videoClicksClone,
            mediaFiles = mediaFilesClone,
            trackingEvents = trackingEventsClone,
            eventToTrackingUrlsMap = eventToTrackingUrlsMapClone,
            icons = iconsClone
        )
    }

    companion object
}

package creative

import ad.model.Ad
import ad.vast.model.LinearAdMedia

/**
 * The linear creative the VastTracker is playing, the ad it belongs to, and which quartile events
 * have been sent. The quartile points are in seconds, from the creative's duration.
 */
class TrackedCreative(
    val linear: LinearAdMedia,
    val ad: Ad,
    var firstQuartileTracked: Boolean,
    var thirdQuartileTracked: Boolean,
    var midpointTracked: Boolean
) {
    val duration: Double get() = linear.durationInSeconds
    val firstQuartile: Double get() = duration / 4
    val midpoint: Double get() = duration / 2
    val thirdQuartile: Double get() = duration * 3 / 4
}

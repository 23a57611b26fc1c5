/*
 * Reports VAST tracking URLs for one linear creative at a time while it plays. start looks up the
 * ad by id and makes its creative current, then reports its impressions, start and creativeView
 * URLs. updateProgress, getClickThroughUrl and the player-action methods all work on that current
 * creative and throw if there is none. complete needs the third quartile to be tracked first, and
 * it clears the current creative. The current creative's quartile flags and the progress events'
 * tracked flags make each of those fire at most once per start.
 */
package app.vast

import ad.model.Ad
import ad.model.VastData
import kotlin.math.floor
import kotlin.math.max
import timing.TimeOffsetHelper
import reporting.TrackingReporter
import tracking.VastTracking.VastEventType
import errors.TrackingErrors
import creative.TrackedCreative

class VastTracker(private val timeOffset: Double = 0.0, private val roundProgress: Boolean = true, private val vastData: VastData) {
    private val ads: List<Ad> = vastData.ads ?: listOf()
    private var currentCreative: TrackedCreative? = null

    private var progress = 0.0
    private var accumulatedOffset = 0.0

    /**
     * Reports, for each event type in order, the URLs of the creative's tracking events whose
     * event name maps to that type, labelled with the type's uppercase name.
     */
    private fun trackEvents(eventTypes: List<VastEventType>, creative: TrackedCreative) {
        for (eventType in eventTypes) {
            val allTrackingEvents = creative.linear.trackingEvents ?: listOf()
            val trackingEvents = allTrackingEvents.filter {
                VastEventType.fromValue(it.event ?: "") == eventType
            }
            val urls = trackingEvents.mapNotNull { it.url }
            TrackingReporter.reportUrls(urls, eventType.name.uppercase())
        }
    }

    /**
     * Picks the ad's first creative that has a linear part. The quartile flags start false, so
     * calling start again for the same ad lets the quartiles fire again.
     */
    private fun findCreative(adId: String): TrackedCreative {
        val ad = ads.find { it.id == adId } ?: throw TrackingErrors.NoSuchCreativeException()
        // Throws NoSuchCreativeException when the ad has no linear creative
        val creativeLinear = ad.inLine?.creatives?.firstOrNull { it.linear != null }?.linear
            ?: throw TrackingErrors.NoSuchCreativeException()

        return TrackedCreative(
            linear = creativeLinear,
            ad = ad,
            firstQuartileTracked = false,
            thirdQuartileTracked = false,
            midpointTracked = false
        )
    }

    /**
     * Reports the click tracking URLs of the given creative
     */
    private fun sendClickTracking(creative: TrackedCreative) {
        // Reads the click list stored under the "ClickTracking" key; if any step is null, an empty
        // list is reported.
        val clickTrackingUrls =
            creative.linear.videoClicks?.clicks?.get("ClickTracking")?.mapNotNull { it.url } ?: listOf()
        TrackingReporter.reportUrls(clickTrackingUrls, "CLICK TRACKING")
    }

    private fun trackCurrentCreative(eventTypes: List<VastEventType>) {
        val creative = currentCreative
            ?: throw TrackingErrors.TrackingException("Unable to find current creative to track")
        trackEvents(eventTypes, creative)
    }

    private fun dispatchEvents(eventTypes: List<VastEventType>, creative: TrackedCreative) {
        trackEvents(eventTypes, creative)
    }

    /**
     * Calculates the current progress taking into consideration roundProgress, timeOffset and accumulatedOffset
     */
    private val adjustedProgress: Double
        get() = if (roundProgress) {
            // Example: progress 12.7, timeOffset 2.0 and accumulatedOffset 0 give floor(10.7) =
            // 10. Progress 1.5 gives floor(-0.5) = -1, which is clamped to 0.
            max(0.0, floor(progress - timeOffset - accumulatedOffset))
        } else {
            // Without rounding, accumulatedOffset is ignored and the result can be negative.
            progress - timeOffset
        }

    /**
     * Reports the click tracking of the current creative and returns its first click-through URL, if any
     */
    fun getClickThroughUrl(): String? {
        // Throws NoCurrentCreativeException here, while the other methods throw TrackingException.
        val creative = currentCreative ?: throw TrackingErrors.NoCurrentCreativeException()
        sendClickTracking(creative)
        return creative.linear.videoClicks?.clicks?.get("ClickThrough")?.firstOrNull()?.url
    }

    /**
     * Dispatches the complete event and sets current creative to null
     *
     */
    fun complete() {
        // Without a current creative this does nothing. If the third quartile hasn't been reached,
        // it throws and keeps the creative current.
        val creative = currentCreative ?: return
        if (creative.thirdQuartileTracked) {
            currentCreative = null
            dispatchEvents(listOf(VastEventType.COMPLETE), creative)
        } else {
            throw TrackingErrors.TrackingException("Cannot send a complete event because the media was not played all the way through")
        }
    }

    /**
     * Makes the creative of the given ad current, reports its impressions and dispatches start and creativeView events
     */
    fun start(adId: String) {
        // Throws before assigning, so a bad ad id leaves the previous creative current.
        val creative = findCreative(adId)
        currentCreative = creative
        val impressionUrls = creative.ad.inLine?.impressionUrls ?: listOf<String>()
        TrackingReporter.reportUrls(impressionUrls, "IMPRESSIONS")
        dispatchEvents(listOf(VastEventType.START, VastEventType.CREATIVE_VIEW), creative)
    }

    /**
     * Processes the current progress. It dispatches progress, midpoint, firstQuartile, and thirdQuartile events
     */
    fun updateProgress(progress: Double) {
        this.progress = progress
        val creative = currentCreative
            ?: throw TrackingErrors.TrackingException("Unable to find current creative to track")

        // Progress offsets are compared with the raw progress, not with adjustedProgress, so
        // timeOffset and rounding don't shift them.
        val progressUrls = creative.linear.trackingEvents?.filter {
            val event = VastEventType.fromValue(it.event?:"")
            event == VastEventType.PROGRESS && !it.tracked && it.url != null
        }?.filter { progress >= TimeOffsetHelper.toSeconds(it.offset) }?.mapNotNull { it.url } ?: listOf()

        val allTrackingEvents = creative.linear.trackingEvents
        allTrackingEvents?.let {
            for (url in progressUrls) {
                // The first untracked, reached progress event with this URL is marked tracked.
                val index = it.indexOfFirst { event ->
                    event.url == url && !event.tracked &&
                        VastEventType.fromValue(event.event ?: "") == VastEventType.PROGRESS &&
                        progress >= TimeOffsetHelper.toSeconds(event.offset)
                }
                allTrackingEvents[index].tracked = true
                TrackingReporter.reportUrl(url, "PROGRESS")
            }
        }

        // Skips quartile checks when rounding pushes adjustedProgress past the duration while raw
        // progress is still below timeOffset.
        if (adjustedProgress >= creative.duration && this.progress < timeOffset) return

        // Each quartile fires only inside its window. For example, with firstQuartile 5 and
        // midpoint 10, a jump from 4 straight to 11 never sends firstQuartile.
        if (adjustedProgress >= creative.firstQuartile && adjustedProgress <= creative.midpoint && !creative.firstQuartileTracked) {
            creative.firstQuartileTracked = true
            dispatchEvents(listOf(VastEventType.FIRST_QUARTILE), creative)
        }
        if (adjustedProgress >= creative.midpoint&& adjustedProgress <= creative.thirdQuartile && !creative.midpointTracked) {
            creative.midpointTracked = true
            dispatchEvents(listOf(VastEventType.MIDPOINT), creative)
        }
        if (adjustedProgress >= creative.thirdQuartile  && adjustedProgress <= creative.duration && !creative.thirdQuartileTracked) {
            creative.thirdQuartileTracked = true
            dispatchEvents(listOf(VastEventType.THIRD_QUARTILE), creative)
        }
        currentCreative = creative
    }

    /**
     * Each player action reports its event every time it is called, with no tracked flag, and
     * throws when no creative is current.
     */
    fun close() = trackCurrentCreative(listOf(VastEventType.CLOSE))

    fun collapse() = trackCurrentCreative(listOf(VastEventType.COLLAPSE))

    fun expand() = trackCurrentCreative(listOf(VastEventType.EXPAND))

    fun mute() = trackCurrentCreative(listOf(VastEventType.MUTE))

    fun pause() = trackCurrentCreative(listOf(VastEventType.PAUSE))

    fun resume() = trackCurrentCreative(listOf(VastEventType.RESUME))

    fun skip() = trackCurrentCreative(listOf(VastEventType.SKIP))

    fun unmute() = trackCurrentCreative(listOf(VastEventType.UNMUTE))
}

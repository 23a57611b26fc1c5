/*
 * Pull-parses a VAST Linear element into a LinearAdMedia, handing each known child element to its
 * own parse function and skipping unknown ones. Each function starts with the parser on its own
 * start tag. It loops over events until the current name equals its element name again, which is
 * its end tag. It returns there, so the enclosing loop's next() moves past it. Percentage skip
 * offsets are resolved against the parsed Duration.
 */
package vast.parse

import ad.model.VideoClicks
import ad.vast.model.AdParameters
import ad.vast.model.Icon
import ad.vast.model.LinearAdMedia
import ad.vast.model.MediaFiles
import org.xmlpull.v1.XmlPullParser
import timing.TimeOffsetHelper
import tracking.VastTracking
import vast.xml.XmlHelper

fun XmlPullParser.parseLinear(): LinearAdMedia {
    XmlHelper.assertStartTag(this, "Linear")

    // Read before advancing, because XmlPullParser exposes attributes only while positioned on the
    // start tag.
    val skipOffsetAttrib: String? = XmlHelper.readAttribute(this, "skipoffset")

    var duration: String? = null
    var adParameters: AdParameters? = null
    var durationOffset: Double = 0.0
    var clicks: VideoClicks? = null
    var mediaFiles: MediaFiles? = null
    val trackingEvents: MutableList<VastTracking> = mutableListOf()
    val trackingEventsMap: MutableMap<VastTracking.VastEventType, List<String>> = mutableMapOf()
    val icons: MutableList<Icon> = mutableListOf()

    // nextTag moves onto the first child. The loop then ends when the parser reaches the Linear
    // end tag.
    nextTag()
    while (name != "Linear") {
        when (eventType) {
            XmlPullParser.START_TAG -> when (name) {
                "Duration" -> {
                    duration = XmlHelper.readText(this);
                    // Kept as seconds-style offset so a percentage skipoffset can be scaled by it
                    // after the loop.
                    durationOffset = TimeOffsetHelper.parseOffset(duration);
                }
                "AdParameters" -> adParameters = parseAdParameters()
                "VideoClicks" -> clicks = parseVideoClicks()
                "MediaFiles" -> mediaFiles = parseMediaFiles()
                "TrackingEvents" -> {
                    trackingEvents.addAll(parseTrackingEvents())
                    // The map is rebuilt from the whole accumulated list each time a
                    // TrackingEvents element appears, and putAll replaces existing keys. Entries
                    // with a missing or unrecognised event or a missing URL are dropped. For
                    // example, two "start" trackers become one key holding both URLs.
                    trackingEventsMap.putAll(trackingEvents.mapNotNull {
                        val eventType = VastTracking.VastEventType.fromString(it.event ?: return@mapNotNull null) ?: return@mapNotNull null
                        val url = it.url ?: return@mapNotNull null
                        eventType to url
                    }
                        .groupBy({ it.first }, { it.second })
                        .mapValues { it.value.toMutableList() })
                }
                "Icons" -> icons.addAll(parseIcons())
                else -> XmlHelper.skipElement(this)
            }
            else -> {}
        }

        // Steps past the child just handled, or past text and whitespace events, which fall into
        // the empty branch.
        next()
    }
    XmlHelper.assertEndTag(this, "Linear")

    // A percentage skip offset is relative to the ad duration.
    val skipOffset = if (skipOffsetAttrib != null) {
        if (skipOffsetAttrib.endsWith("%"))
            // For example, skipoffset "25%" with a durationOffset of 30.0 gives 25 × 30 / 100 =
            // 7.5. A value without % goes through TimeOffsetHelper, and a missing attribute gives
            // 0.0.
            skipOffsetAttrib.replace("%", "").toDouble() * durationOffset / 100
        else TimeOffsetHelper.parseOffset(skipOffsetAttrib);
    } else 0.0;
    return LinearAdMedia(
        duration,
        adParameters,
        durationOffset,
        skipOffsetAttrib,
        skipOffset,
        clicks,
        mediaFiles,
        trackingEvents,
        trackingEventsMap,
        icons
    )
}

/**
 * Collects each Tracking child as VastTracking(url, event, offset) in document order and skips
 * other children. It ends on the TrackingEvents end tag.
 */
fun XmlPullParser.parseTrackingEvents(): List<VastTracking> {
    XmlHelper.assertStartTag(this, "TrackingEvents")

    nextTag()
    val result = mutableListOf<VastTracking>()
    while (name != "TrackingEvents") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (name) {
                    "Tracking" -> {
                        // Both attributes are taken before readText, while the parser still sits
                        // on the Tracking start tag.
                        val event = XmlHelper.readAttribute(this, "event");
                        val offset = XmlHelper.readAttribute(this, "offset");
                        val url = XmlHelper.readText(this);
                        result += VastTracking(url, event, offset);
                    }
                    else -> XmlHelper.skipElement(this);
                }
            }
            else -> {}
        }
        next()
    }
    XmlHelper.assertEndTag(this, "TrackingEvents")
    return result
}

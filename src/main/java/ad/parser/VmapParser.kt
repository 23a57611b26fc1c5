/*
 * Reads a VMAP document into a VastResponse holding its ad breaks, each with its ad source and
 * tracking beacons. parse walks the children of vmap:VMAP and keeps a current AdBreak. AdSource
 * and TrackingEvents elements attach to whichever break was opened last, and a break joins the
 * list when its end tag is seen. parseAdSource and parseTrackingEvents consume their element up to
 * its end tag, while parseAdBreak reads only attributes. After the walk, breaks get sequence
 * numbers grouped by time offset.
 */
package ad.parser

import ad.model.VastData
import error.ErrorCodeException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timing.TimeOffsetHelper
import tracking.VastTracking
import tracking.VastTracking.VastEventType
import vast.xml.XmlHelper.getAttribute
import vast.xml.XmlHelper.getBooleanAttribute
import vast.xml.XmlHelper.readText
import vast.xml.XmlHelper.requireEndTag
import vast.xml.XmlHelper.requireStartTag
import vast.xml.XmlHelper.skip
import vmap.AdBreak
import vmap.AdSource
import vmap.AdTemplate
import vmap.VastResponse
import java.io.IOException

/**
 * Reads a VMAP document from the held pull parser, which must sit on the vmap:VMAP start tag.
 * Embedded VAST data is handed to talreDex.
 */
internal class VmapParser(
    pullParser: XmlPullParser,
    private var talreDex: ResponseParser<VastData>,
) : ResponseParser<VastResponse> {
    private var parser: XmlPullParser = pullParser

    private fun parseAdBreak(parser: XmlPullParser): AdBreak {
        // Only attributes are read and the parser stays on the start tag, so the break's children
        // are reached through parse's own loop.
        parser.requireStartTag(TAG_AD_BREAK)

        val adBreak =
            AdBreak().apply {
                this.breakType = parser.getAttribute(ATTR_BREAK_TYPE)
                this.timeOffset = parser.getAttribute(ATTR_TIME_OFFSET)
                // offset is derived from the timeOffset value set just above, so these two
                // assignments must keep their order.
                this.offset = TimeOffsetHelper.parse(timeOffset)
                this.breakId = parser.getAttribute(ATTR_BREAK_ID)
                this.repeatAfter = parser.getAttribute(ATTR_REPEAT_AFTER)
            }

        return adBreak
    }

    private fun parseTemplate(parser: XmlPullParser, tagName: String): AdTemplate {
        parser.requireStartTag(tagName)

        val template =
            AdTemplate().apply {
                this.templateType = parser.getAttribute(ATTR_TEMPLATE_TYPE)
                this.content = parser.readText()
            }

        // The closing tag is checked right after readText, so readText has to leave the parser on
        // the end tag of tagName.
        parser.requireEndTag(tagName)
        return template
    }

    private fun parseAdSource(parser: XmlPullParser, xmlString: String): AdSource {
        parser.requireStartTag(TAG_AD_SOURCE)

        val adSource =
            AdSource().apply {
                // Defaults to true when the attribute is absent
                this.allowMultipleAds = parser.getBooleanAttribute(ATTR_ALLOW_MULTIPLE_ADS) ?: true
                // Unlike allowMultipleAds, followRedirects gets no default and may stay null.
                this.followRedirects = parser.getBooleanAttribute(ATTR_FOLLOW_REDIRECT)
                this.id = parser.getAttribute(ATTR_ID)
            }

        // When called from parse, the parameter and this.parser are the same object, so mixing
        // them here still reads a single stream.
        this.parser.nextTag()

        var type = this.parser.eventType
        while (this.parser.name != TAG_AD_SOURCE) {
            when (type) {
                XmlPullParser.START_TAG -> {
                    when (this.parser.name) {
                        // Both spellings of the tag URI fill the same field, and if both appear
                        // the later element wins.
                        TAG_AD_TAG_URI -> adSource.adTagUri = parseTemplate(this.parser, TAG_AD_TAG_URI)
                        TAG_VMAP_AD_TAG_URI -> adSource.adTagUri = parseTemplate(this.parser, TAG_VMAP_AD_TAG_URI)
                        TAG_VM_VASTDATA -> {
                            // Moves to the next tag, then hands the whole document string to
                            // talreDex.
                            this.parser.nextTag()
                            adSource.vastData = talreDex.parse(xmlString)
                        }
                        TAG_VMAP_VM_VASTDATA -> {
                            this.parser.nextTag()
                            adSource.vastData = talreDex.parse(xmlString)
                        }
                        else -> this.parser.skip()
                    }
                }
            }
            type = this.parser.next()
        }

        parser.requireEndTag(TAG_AD_SOURCE)
        return adSource
    }

    private fun parseTrackingEvents(parser: XmlPullParser): List<VastTracking> {
        parser.requireStartTag(TAG_TRACKING_EVENTS)

        parser.nextTag()

        val tracking = mutableListOf<VastTracking>()

        var type = this.parser.eventType
        // The loop ends at the TrackingEvents end tag. Only vmap:Tracking children become entries,
        // each taking its event and offset attributes and its text as the URL.
        while (this.parser.name != TAG_TRACKING_EVENTS) {
            when (type) {
                XmlPullParser.START_TAG -> {
                    if (this.parser.name == TAG_VMAP_TRACKING) {
                        val event = parser.getAttribute(ATTR_EVENT)
                        val offset = parser.getAttribute(ATTR_OFFSET)
                        val url = parser.readText()
                        tracking += VastTracking(url, event, offset)
                    } else {
                        this.parser.skip()
                    }
                }
            }
            type = this.parser.next()
        }

        parser.requireEndTag(TAG_TRACKING_EVENTS)
        return tracking
    }

    /**
     * xmlString is only forwarded to talreDex for embedded VAST. The VMAP itself is read from
     * the held parser.
     */
    override fun parse(xmlString: String): VastResponse {
        try {
            parser.requireStartTag(TAG_VMAP_VMAP)

            val response =
                VastResponse().apply {
                    this.version = parser.getAttribute(ATTR_VERSION)
                }

            parser.next()

            var adBreak: AdBreak? = null
            val breaks = mutableListOf<AdBreak>()

            var type = parser.eventType
            while (parser.name != TAG_VMAP_VMAP) {
                when (type) {
                    XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            // Because this is a safe-call assignment, parseAdSource is not called
                            // before any break exists, and this loop walks the element's children
                            // instead. adBreak is not reset at a break's end tag, so a source that
                            // follows it still lands on the last break.
                            TAG_VMAP_AD_SOURCE -> adBreak?.adSource = parseAdSource(parser, xmlString)
                            TAG_VMAP_AD_BREAK -> adBreak = parseAdBreak(parser)
                            TAG_TRACKING_EVENTS -> {
                                adBreak?.trackingEvents = parseTrackingEvents(parser)

                                val events = mutableMapOf<VastEventType, MutableList<String>>()

                                // Beacons with a missing or unrecognised event, or a null URL, are
                                // left out. Two beacons of the same recognised type give one key
                                // with both URLs in document order.
                                adBreak?.trackingEvents?.forEach { beacon ->
                                    val eventType = VastEventType.fromValue(beacon.event ?: return@forEach) ?: return@forEach
                                    val url = beacon.url ?: return@forEach
                                    events.getOrPut(eventType) { mutableListOf() }.add(url)
                                }
                                adBreak?.trackingUrls = events
                            }
                            else -> parser.skip()
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == TAG_VMAP_AD_BREAK && adBreak != null) {
                            breaks.add(adBreak)
                        }
                    }
                }
                type = parser.next()
            }

            // Numbering starts at 0 when any break is a pre-roll and at 1 otherwise, and rises
            // each time timeOffset differs from the preceding break. previousBreak starts as the
            // first break, so that break keeps the start value. Offsets start, start, 00:10:00
            // give 0, 0, 1, and offsets 00:05:00, 00:10:00 give 1, 2.
            val hasPreRoll = breaks.any { it.timeOffset == ATTR_OFFSET_PRE_ROLL }
            var sequence = if (hasPreRoll) 0 else 1
            var previousBreak: AdBreak? = breaks.firstOrNull()

            breaks.forEach { currentBreak ->
                if (previousBreak?.timeOffset != currentBreak.timeOffset) {
                    sequence++
                }
                currentBreak.sequence = sequence
                previousBreak = currentBreak
            }

            // A VMAP with no breaks yields null rather than an empty list.
            response.adBreaks = if (breaks.size > 0) breaks else null

            parser.requireEndTag(TAG_VMAP_VMAP)

            return response
        } catch (e: XmlPullParserException) {
            throw ErrorCodeException("VMAP Parsing failed: " + e.message, 1002)
        } catch (e: IOException) {
            throw ErrorCodeException("VMAP Parsing failed: " + e.message, 1002)
        }
    }

    private companion object {
        /**
         * Several constants share one value, such as TAG_AD_BREAK and TAG_VMAP_AD_BREAK. Tag names
         * are compared as whole strings including the vmap: prefix.
         */
        const val TAG_VMAP_VMAP = "vmap:VMAP"
        const val TAG_AD_BREAK = "vmap:AdBreak"
        const val TAG_VMAP_AD_BREAK = "vmap:AdBreak"
        const val TAG_AD_SOURCE = "vmap:AdSource"
        const val TAG_VMAP_AD_SOURCE = "vmap:AdSource"
        const val TAG_TRACKING_EVENTS = "vmap:TrackingEvents"
        const val TAG_VMAP_TRACKING = "vmap:Tracking"
        const val TAG_AD_TAG_URI = "AdTagURI"
        const val TAG_VMAP_AD_TAG_URI = "vmap:AdTagURI"
        const val TAG_VM_VASTDATA = "VASTData"
        const val TAG_VMAP_VM_VASTDATA = "vmap:VASTAdData"
        const val ATTR_VERSION = "version"
        const val ATTR_BREAK_TYPE = "breakType"
        const val ATTR_TIME_OFFSET = "timeOffset"
        const val ATTR_BREAK_ID = "breakId"
        const val ATTR_REPEAT_AFTER = "repeatAfter"
        const val ATTR_TEMPLATE_TYPE = "templateType"
        const val ATTR_ALLOW_MULTIPLE_ADS = "allowMultipleAds"
        const val ATTR_FOLLOW_REDIRECT = "followRedirects"
        const val ATTR_ID = "id"
        const val ATTR_EVENT = "event"
        const val ATTR_OFFSET = "offset"
        const val ATTR_OFFSET_PRE_ROLL = "start"
    }
}

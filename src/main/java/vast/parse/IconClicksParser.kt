/*
 * Parses an IconClicks element. Click-tracking entries and the click-through URL are read inline,
 * while fallback images go through two private helpers, the second of which uses
 * parseStaticResource. Each loop starts with nextTag past the start tag and ends when the current
 * name equals the element being parsed. Unrecognised children are passed to skipElement.
 */
package vast.parse

import ad.vast.model.IconClickFallbackImage
import ad.vast.model.IconClickTracking
import ad.vast.model.IconClicks
import ad.vast.model.StaticResource
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseIconClicks(parser: XmlPullParser): IconClicks {
    XmlHelper.requireStartTag(parser,"IconClicks")
    parser.nextTag()

    val clickTrackings = mutableListOf<IconClickTracking>()
    val fallbackImages = mutableListOf<IconClickFallbackImage>()
    // Single-valued: each IconClickThrough child overwrites the one before, and the value stays
    // null when none appears.
    var clickThrough:String? = null
    var eventType = parser.eventType
    while (parser.name != "IconClicks") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "IconClickTracking" -> {
                        // The id attribute has to be read before readText leaves the start tag.
                        val id = XmlHelper.getAttribute(parser, "id")
                        val uri = XmlHelper.readText(parser)
                        clickTrackings.add(IconClickTracking(id, uri))
                    }
                    "IconClickFallbackImages" -> fallbackImages.addAll(parseIconClickFallbackImages(parser))
                    "IconClickThrough" -> clickThrough = XmlHelper.readText(parser)
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return IconClicks(clickThrough,clickTrackings,fallbackImages)
}

private fun parseIconClickFallbackImages(parser: XmlPullParser): List<IconClickFallbackImage> {
    XmlHelper.requireStartTag(parser, "IconClickFallbackImages")
    parser.nextTag()

    val images: MutableList<IconClickFallbackImage> = mutableListOf()
    var eventType = parser.eventType
    while(parser.name != "IconClickFallbackImages") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "IconClickFallbackImage" -> images.add(parseIconClickFallbackImage(parser))
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return images
}

private fun parseIconClickFallbackImage(parser: XmlPullParser): IconClickFallbackImage {
    XmlHelper.requireStartTag(parser, "IconClickFallbackImage")

    // Attributes must be read while still positioned on the start tag
    val width = XmlHelper.getAttribute(parser, "width")
    val height = XmlHelper.getAttribute(parser, "height")

    // For a self-closing fallback image, nextTag lands on its end tag, so the loop is skipped and
    // altText and staticResource stay null.
    parser.nextTag()

    var staticResource: StaticResource? = null
    var altText: String? = null

    var eventType = parser.eventType

    while (parser.name != "IconClickFallbackImage") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "AltText" -> altText = XmlHelper.readText(parser)
                    "StaticResource" -> staticResource = parseStaticResource(parser)
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return IconClickFallbackImage(width, height, altText, staticResource)
}

/**
 * Public, so other parsers can reuse it; unlike the other child parsers here, it checks both the
 * opening and the closing tag of the element.
 */
fun parseStaticResource(parser: XmlPullParser): StaticResource {
    XmlHelper.requireStartTag(parser, "StaticResource")
    val creativeType = XmlHelper.getAttribute(parser, "creativeType")
    val uri = XmlHelper.readText(parser)
    // Checks that readText left the parser on the closing StaticResource tag, which is the
    // position the caller's next() relies on.
    XmlHelper.requireEndTag(parser, "StaticResource")
    return StaticResource(uri, creativeType)
}

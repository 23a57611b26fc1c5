/*
 * Reads a Creatives element into a list of Creative objects. parseCreatives sends each Creative
 * child to parseCreative. That function reads the creative's attributes, gathers UniversalAdId and
 * CreativeExtension children into lists, and replaces the creative with a copy when a Linear child
 * arrives. Each loop runs until the current tag name matches the element being parsed, and unknown
 * children go to XmlHelper.skipElement.
 */
package vast.parse

import ad.model.Creative
import ad.model.CreativeExtension
import ad.model.UniversalAdId
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseCreatives(parser: XmlPullParser): List<Creative> {
    XmlHelper.requireStartTag(parser,"Creatives")
    // nextTag steps over whitespace to the first child tag; for an empty <Creatives/> it lands on
    // the end tag, the loop body never runs, and the result is an empty list.
    parser.nextTag()

    val creatives = mutableListOf<Creative>()

    var eventType = parser.eventType
    while (parser.name != "Creatives") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "Creative" -> creatives.add(parseCreative(parser))
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    // Confirms that the loop ended on the closing Creatives tag.
    XmlHelper.requireEndTag(parser,"Creatives")
    return creatives
}

fun parseCreative(parser: XmlPullParser): Creative {
    XmlHelper.requireStartTag(parser,"Creative")

    // All four attributes are read before nextTag moves off the Creative start tag.
    val id = XmlHelper.getAttribute(parser,"id")
    val sequence = XmlHelper.getAttribute(parser,"sequence")
    val adId = XmlHelper.getAttribute(parser, "adId")
    val apiFramework = XmlHelper.getAttribute(parser, "apiFramework")

    val universalAdIds = mutableListOf<UniversalAdId>()
    val creativeExtensions = mutableListOf<CreativeExtension>()

    // Built up front with no linear part; the Linear branch below swaps in a copy, so when there
    // are several Linear children the last one wins.
    var creative = Creative(id, sequence, adId, apiFramework,universalAdIds,creativeExtensions,null)

    parser.nextTag()

    var eventType = parser.eventType
    while (parser.name != "Creative") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "UniversalAdId" -> {
                        val idRegistry = XmlHelper.getAttribute(parser,"idRegistry")
                        val value = XmlHelper.readText(parser)
                        universalAdIds.add(UniversalAdId(value,idRegistry))
                    }
                    "CreativeExtensions" -> creativeExtensions.addAll(parseCreativeExtensions(parser))
                    "Linear" -> creative = creative.copy(linear = parseLinear(parser))
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return creative
}

fun parseCreativeExtensions(parser: XmlPullParser): List<CreativeExtension> {
    XmlHelper.requireStartTag(parser,"CreativeExtensions")
    val extensions = mutableListOf<CreativeExtension>()
    parser.nextTag()

    var eventType = parser.eventType
    while (parser.name != "CreativeExtensions") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "CreativeExtension" -> {
                        val creativeType = XmlHelper.getAttribute(parser,"type")
                        val value = XmlHelper.readText(parser)
                        extensions.add(CreativeExtension(value,creativeType))
                    }
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return extensions
}

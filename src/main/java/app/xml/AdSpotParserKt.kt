/*
 * Builds an Ad from the current element's id, sequence, conditionalAd and adType attributes,
 * passing null for the two remaining fields.
 */
package app.xml

import ad.model.Ad
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseAdSpot(): Ad{
    return with(XmlHelper) {
        Ad(
            getAttribute("id"),
            getAttribute("sequence"),
            getAttribute("conditionalAd"),
            getAttribute("adType"),
            null,
            null
        )
    }
}

/**
 * A distinct JVM name prevents a clash with the extension's identical static signature.
 */
@JvmName("parseAdSpotOf")
fun parseAdSpot(parser: XmlPullParser) = parser.parseAdSpot()

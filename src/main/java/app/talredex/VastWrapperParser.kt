/*
 * Reads a VAST Wrapper element from a pull parser into a Wrapper model. The extension function
 * checks that it starts on the Wrapper start tag and reads three boolean attributes. It then walks
 * events until it meets a tag named Wrapper again, sending each known child start tag to a text
 * reader or a sub-parser and skipping unknown ones. The object exposes the same parse as a plain
 * function taking the parser.
 */
package app.talredex

import ad.model.AdVerifications
import ad.model.Creative
import ad.model.Pricing
import ad.model.ViewableImpression
import ad.model.Wrapper
import org.xmlpull.v1.XmlPullParser
import vast.parse.parseAdVerifications
import vast.parse.parseCreatives
import vast.parse.parsePricing
import vast.parse.parseViewableImpression
import vast.util.parseBoolean
import vast.xml.XmlHelper

internal fun XmlPullParser.parseWrapper(): Wrapper {
    XmlHelper.requireStartTag(this, "Wrapper")
    val followAdditionalWrappers =
        parseBoolean(XmlHelper.getAttribute(this, "followAdditionalWrappers"))
    val allowMultipleAds = parseBoolean(XmlHelper.getAttribute(this, "allowMultipleAds"))
    val fallbackOnNoAd = parseBoolean(XmlHelper.getAttribute(this, "fallbackOnNoAd"))
    // Moves off the Wrapper start tag; otherwise the loop condition would already hold and the
    // loop would exit at once.
    nextTag()
    // Starts as an empty string rather than null, so it stays empty when no VASTAdTagURI child
    // appears.
    var vastAdTagUri: String? = ""
    val impressions: MutableList<String> = mutableListOf()
    var adSystem: String? = null
    var pricing: Pricing? = null
    val errors: MutableList<String> = mutableListOf()
    var viewableImpression: ViewableImpression? = null
    var adVerifications: AdVerifications? = null
    val creatives: MutableList<Creative> = mutableListOf()

    var event = eventType

    // Ends on the first event named Wrapper; requireEndTag then checks that it is the closing tag.
    while (!(name == "Wrapper")) {
        if (event == XmlPullParser.START_TAG) {
            // Impression, Error and Creatives accumulate across repeated children, while the other
            // known children keep only the last value read.
            when (name) {
                "VASTAdTagURI" -> vastAdTagUri = XmlHelper.readText(this)
                "Impression" -> XmlHelper.readText(this)?.let { impressions.add(it) }
                "AdSystem" -> adSystem = XmlHelper.readText(this)
                "Error" -> XmlHelper.readText(this)?.let { errors.add(it) }
                "ViewableImpression" -> viewableImpression = parseViewableImpression(this)
                "Creatives" -> creatives.addAll(parseCreatives(this))
                "Pricing" -> pricing = parsePricing(this)
                "AdVerifications" -> adVerifications = parseAdVerifications(this)
                else -> XmlHelper.skipElement(this)
            }
        }
        event = next()
    }
    XmlHelper.requireEndTag(this, "Wrapper")

    return Wrapper(
        followAdditionalWrappers,
        allowMultipleAds,
        fallbackOnNoAd,
        vastAdTagUri,
        adSystem,
        impressions,
        pricing,
        errors,
        viewableImpression,
        adVerifications,
        creatives
    )
}

object VastWrapperParser {
    fun parseWrapper(parser: XmlPullParser) = parser.parseWrapper()
}

/*
 * Builds an InLine ad from its element. The loop dispatches each child by name, reading simple
 * text fields directly and handing nested blocks such as Advertiser, Category, Creatives and
 * AdVerifications to their own parsers. Single-valued fields keep their last occurrence, Error and
 * Impression values build up into lists, and unknown children are skipped. The collected values go
 * to the InLine constructor once the closing tag is confirmed.
 */
package vast.parse

import ad.model.AdVerifications
import ad.model.Advertiser
import ad.model.Category
import ad.model.Creative
import ad.model.InLine
import ad.model.Pricing
import ad.model.Survey
import ad.model.ViewableImpression
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseInline(parser: XmlPullParser): InLine {

    XmlHelper.requireStartTag(parser,"InLine")
    // Moves to the first child tag; nextTag throws if non-whitespace text comes first.
    parser.nextTag()


    var adSystem: String? = null
    var adTitle: String? = null
    val errorUrls = mutableListOf<String>()
    val impressionUrls = mutableListOf<String>()
    val creatives = mutableListOf<Creative>()
    var survey: Survey? = null
    var expires: Int? = null
    var viewable: ViewableImpression? = null
    var adVerifications: AdVerifications? = null
    var description: String? = null
    var advertiser: Advertiser? = null
    var pricing: Pricing? = null
    var category: Category? = null
    var adServingId: String? = null

    var eventType = parser.eventType

    while(parser.name != "InLine") {

        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "AdSystem" -> adSystem = XmlHelper.readText(parser)
                    "AdTitle" -> adTitle = XmlHelper.readText(parser)
                    "Description" -> description = XmlHelper.readText(parser)
                    "Advertiser" -> advertiser = parseAdvertiser(parser)
                    "Pricing" -> pricing = parsePricing(parser)
                    "Error" -> {
                        val error = XmlHelper.readText(parser)
                        // Error text that reads as null is dropped, so the list holds no nulls.
                        if (error != null) {
                            errorUrls.add(error)
                        }
                    }
                    "AdServingId" -> adServingId = XmlHelper.readText(parser)
                    "Category" -> category = parseCategory(parser)
                    "Expires" -> {
                        // toInt does no trimming: the text 3600 gives 3600 and missing text gives
                        // null, while text such as 1.5 or a number padded with spaces throws
                        // NumberFormatException out of parseInline.
                        val exp = XmlHelper.readText(parser)
                        expires = exp?.toInt()
                    }
                    "Impression" -> {
                        val url = XmlHelper.readText(parser)
                        if (url != null) {
                            impressionUrls.add(url)
                        }
                    }
                    "Creatives" -> creatives.addAll(parseCreatives(parser))
                    "Survey" -> survey = parseSurvey(parser)
                    "ViewableImpression" -> viewable = parseViewableImpression(parser)
                    "AdVerifications" -> adVerifications = parseAdVerifications(parser)
                    else -> {
                        XmlHelper.skipElement(parser)
                    }
                }
            }

        }
        eventType = parser.next()
    }

    // Confirms that the loop stopped on the closing InLine tag.
    XmlHelper.requireEndTag(parser,"InLine")

    val inLine = InLine(
        adSystem, adTitle, impressionUrls, adServingId, category, description,
        advertiser,pricing, survey,errorUrls,expires,viewable, adVerifications,
        creatives
    )
    return inLine
}

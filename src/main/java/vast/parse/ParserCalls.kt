package vast.parse

import org.xmlpull.v1.XmlPullParser

// The VAST readers call each other in both forms, with the parser as argument and as receiver;
// these give each reader the form its callers use.

fun parseLinear(parser: XmlPullParser) = parser.parseLinear()

fun parsePricing(parser: XmlPullParser) = parser.parsePricing()

fun parseSurvey(parser: XmlPullParser) = parser.parseSurvey()

fun parseViewableImpression(parser: XmlPullParser) = parser.parseViewableImpression()

fun XmlPullParser.parseIcons() = parseIcons(this)

fun XmlPullParser.parseInteractiveCreativeFile() = parseInteractiveCreativeFile(this)

fun XmlPullParser.parseClosedCaptionFiles() = parseClosedCaptionFiles(this)

/** AdParameters is read like an extension element: its text and its xmlEncoded flag. */
fun XmlPullParser.parseAdParameters() = parseExtension(this)

object InlineParser {
    fun parseInline(parser: XmlPullParser) = vast.parse.parseInline(parser)
}

/*
 * Gathers each ClosedCaptionFile child of a ClosedCaptionFiles element into a list, reading type
 * and language from the tag and the URL from its text.
 */
package vast.parse

import ad.vast.model.ClosedCaptionFile
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseClosedCaptionFiles(parser: XmlPullParser): List<ClosedCaptionFile> {
    XmlHelper.requireStartTag(parser,"ClosedCaptionFiles")
    // On an empty ClosedCaptionFiles element, nextTag reaches the end tag at once, so the loop
    // never runs and an empty list is returned.
    parser.nextTag()

    val files = mutableListOf<ClosedCaptionFile>()
    var eventType = parser.eventType

    while (parser.name != "ClosedCaptionFiles") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "ClosedCaptionFile" -> {
                        val type = XmlHelper.getAttribute(parser,"type")
                        val lang = XmlHelper.getAttribute(parser,"language")
                        val url = XmlHelper.readText(parser)

                        files.add(ClosedCaptionFile(type,lang,url))
                    }
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return files
}

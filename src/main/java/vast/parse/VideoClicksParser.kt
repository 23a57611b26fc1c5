/*
 * Parses VideoClicks by grouping every child element, whatever its name, into lists keyed by that
 * tag name.
 */
package vast.parse

import ad.model.ClickTracking
import ad.model.VideoClicks
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseVideoClicks(): VideoClicks {
    XmlHelper.assertStartTag(this, "VideoClicks")

    nextTag()
    val result: MutableMap<String, MutableList<ClickTracking>> = mutableMapOf()
    while (name != "VideoClicks") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                val clickTracking = ClickTracking(
                    XmlHelper.readAttribute(this, "id"),
                    XmlHelper.readText(this)
                )
                // For example, two ClickTracking children and one ClickThrough give ClickTracking
                // mapped to two entries and ClickThrough mapped to one, each keeping its id
                // attribute.
                result.getOrPut(name) { mutableListOf() } += clickTracking
            }
            else -> {}
        }
        next()
    }
    XmlHelper.assertEndTag(this, "VideoClicks")
    return VideoClicks(result)
}

/*
 * Fills a ViewableImpression from its id attribute and the text of its Viewable, NotViewable and
 * ViewUndetermined children, skipping any other child.
 */
package vast.parse

import ad.model.ViewableImpression
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseViewableImpression(): ViewableImpression {
    XmlHelper.assertStartTag(this, "ViewableImpression")

    val result = ViewableImpression().apply {
        id = XmlHelper.readAttribute(this@parseViewableImpression, "id");
    }

    // Plain next() is used here, so the first event may be text. Any non-start event simply falls
    // through the when.
    next();
    while (name != "ViewableImpression") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                // A repeated child overwrites the earlier value, so only the last one of each kind
                // is kept.
                when (name) {
                    "Viewable" -> result.viewable = XmlHelper.readText(this);
                    "NotViewable" -> result.notViewable = XmlHelper.readText(this);
                    "ViewUndetermined" -> result.viewUndetermined = XmlHelper.readText(this);
                    else -> XmlHelper.skipElement(this);
                }
            }
        }

        next();
    }
    // Returns with the parser on the ViewableImpression end tag.
    return result;
}

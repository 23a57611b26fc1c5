/*
 * Reads an Advertiser element's id attribute and its text; the Advertiser constructor takes the
 * name first, then the id.
 */
package vast.parse

import ad.model.Advertiser
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseAdvertiser(parser: XmlPullParser): Advertiser {
    XmlHelper.requireStartTag(parser,"Advertiser")
    val id = XmlHelper.getAttribute(parser,"id")
    val name = XmlHelper.readText(parser)
    return Advertiser(name,id)
}

/*
 * Builds AdParameters from the current element's xmlEncoded flag and text, reading the flag first
 * while still on the start tag.
 */
package vast.parse

import ad.vast.model.AdParameters
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseExtension(parser: XmlPullParser): AdParameters {
    val xmlEncoded = XmlHelper.getBooleanAttribute(parser, "xmlEncoded")
    val text = XmlHelper.readText(parser)
    return AdParameters(text, xmlEncoded)
}

/*
 * Reads an InteractiveCreativeFile element's three attributes, then its text as the URI.
 */
package vast.parse

import ad.vast.model.InteractiveCreativeFile
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseInteractiveCreativeFile(parser: XmlPullParser): InteractiveCreativeFile {
    XmlHelper.requireStartTag(parser,"InteractiveCreativeFile")

    val apiFramework = XmlHelper.getAttribute(parser,"apiFramework")
    val type = XmlHelper.getAttribute(parser,"type")
    val variableDuration = XmlHelper.getBooleanAttribute(parser,"variableDuration")

    val uri = XmlHelper.readText(parser)
    // The constructor takes type before apiFramework, the reverse of the order in which they are
    // read above.
    return InteractiveCreativeFile(uri, type, apiFramework, variableDuration)
}

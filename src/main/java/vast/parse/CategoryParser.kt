package vast.parse

import ad.model.Category
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseCategory(parser: XmlPullParser): Category {
    // Parsing stops here unless the parser is on a Category start tag.
    XmlHelper.requireStartTag(parser,"Category")
    // The attribute is read while the parser is still on the start tag, before readText moves on.
    val authority = XmlHelper.getAttribute(parser,"authority")
    val category = XmlHelper.readText(parser)
    return Category(category, authority)
}

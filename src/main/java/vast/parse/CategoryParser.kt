package vast.parse

import ad.model.Category
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseCategory(parser: XmlPullParser): Category {
    // Parsing stops here unless the parser is on a Category start tag.
    XmlHelper.requireStartTag(parser,"Category")
    val category = XmlHelper.readText(parser)
    val authority = XmlHelper.getAttribute(parser,"authority")
    return Category(category, authority)
}

package vast.xml

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Pull-parser helpers the VAST and VMAP parsers share: each reader starts on an element's start
 * tag and leaves the parser on its end tag. Namespaces are not processed, so a tag keeps its
 * prefix ("vmap:VMAP").
 */
object XmlHelper {

    fun createParser(): XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()

    fun requireStartTag(parser: XmlPullParser, name: String) = parser.require(XmlPullParser.START_TAG, null, name)

    fun requireEndTag(parser: XmlPullParser, name: String) = parser.require(XmlPullParser.END_TAG, null, name)

    fun assertStartTag(parser: XmlPullParser, name: String) = requireStartTag(parser, name)

    fun assertEndTag(parser: XmlPullParser, name: String) = requireEndTag(parser, name)

    fun getAttribute(parser: XmlPullParser, name: String): String? = parser.getAttributeValue(null, name)

    fun getBooleanAttribute(parser: XmlPullParser, name: String): Boolean? =
        getAttribute(parser, name)?.trim()?.toBooleanStrictOrNull()

    fun readAttribute(parser: XmlPullParser, name: String): String? = getAttribute(parser, name)

    /** The element's trimmed text (a CDATA section included); null when it holds none. */
    fun readText(parser: XmlPullParser): String? {
        var text: String? = null
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.text?.trim()
            parser.nextTag()
        }
        return text?.takeIf { it.isNotEmpty() }
    }

    /** Skips the element the parser is on, its children with it. */
    fun skipElement(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) return
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }

    @JvmName("requireStartTagOf")
    fun XmlPullParser.requireStartTag(name: String) = requireStartTag(this, name)

    @JvmName("requireEndTagOf")
    fun XmlPullParser.requireEndTag(name: String) = requireEndTag(this, name)

    @JvmName("getAttributeOf")
    fun XmlPullParser.getAttribute(name: String): String? = getAttribute(this, name)

    @JvmName("getIntAttributeOf")
    fun XmlPullParser.getIntAttribute(name: String): Int? = getAttribute(this, name)?.trim()?.toIntOrNull()

    @JvmName("getLongAttributeOf")
    fun XmlPullParser.getLongAttribute(name: String): Long? = getAttribute(this, name)?.trim()?.toLongOrNull()

    @JvmName("getBooleanAttributeOf")
    fun XmlPullParser.getBooleanAttribute(name: String): Boolean? = getBooleanAttribute(this, name)

    @JvmName("readTextOf")
    fun XmlPullParser.readText(): String? = readText(this)

    @JvmName("skipOf")
    fun XmlPullParser.skip() = skipElement(this)
}

/*
 * Reads the current XML element's attributes into a Mezzanine, using the element's text as its
 * url.
 */
package app.xml

import ad.vast.model.Mezzanine
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseCompanion(): Mezzanine{
    return with(XmlHelper) {
        Mezzanine(
            id = getAttribute("id"),
            delivery = getAttribute("delivery"),
            width = getIntAttribute("width"),
            height = getIntAttribute("height"),
            type = getAttribute("type"),
            codec = getAttribute("codec"),
            fileSize = getLongAttribute("fileSize"),
            mediaType = getAttribute("mediaType"),
            url = readText()
        )
    }
}

/**
 * A distinct JVM name prevents a clash with the extension's identical static signature.
 */
@JvmName("parseCompanionOf")
fun parseCompanion(parser: XmlPullParser) = parser.parseCompanion()

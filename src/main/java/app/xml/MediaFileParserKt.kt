/*
 * Reads the current XML element's attributes into a MediaFile. XmlHelper converts the numeric and
 * boolean attributes, and the element's text becomes the url.
 */
package app.xml

import ad.model.MediaFile
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseMediaFile(): MediaFile{
    return with(XmlHelper) {
        // Named arguments are evaluated in written order, so readText is called only after every
        // attribute has been read.
        MediaFile(
            id = getAttribute("id"),
            delivery = getAttribute("delivery"),
            width = getIntAttribute("width"),
            height = getIntAttribute("height"),
            type = getAttribute("type"),
            bitrate = getLongAttribute("bitrate"),
            minBitrate = getLongAttribute("minBitrate"),
            maxnBitrate = getLongAttribute("maxBitrate"),
            scalable = getBooleanAttribute("scalable"),
            maintainAspectRatio = getBooleanAttribute("maintainAspectRatio"),
            codec = getAttribute("codec"),
            apiFramework = getAttribute("apiFramework"),
            fileSize = getLongAttribute("fileSize"),
            mediaType = getAttribute("mediaType"),
            url = readText()
        )
    }
}

/**
 * A distinct JVM name prevents a clash with the extension's identical static signature.
 */
@JvmName("parseMediaFileOf")
fun parseMediaFile(parser: XmlPullParser) = parser.parseMediaFile()

/*
 * Parses a VAST MediaFiles element, sorting its MediaFile, Mezzanine, InteractiveCreativeFile and
 * ClosedCaptionFiles children into four separate lists. Any other child is skipped. Like the other
 * parsers, it starts on its start tag, walks events with next(), and stops on its matching end
 * tag.
 */
package vast.parse

import ad.model.MediaFile
import ad.vast.model.ClosedCaptionFile
import ad.vast.model.InteractiveCreativeFile
import ad.vast.model.MediaFiles
import ad.vast.model.Mezzanine
import app.xml.parseCompanion
import app.xml.parseMediaFile
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseMediaFiles(): MediaFiles {
    XmlHelper.assertStartTag(this, "MediaFiles")

    nextTag()
    val mediaFiles: MutableList<MediaFile> = mutableListOf()
    val mezzanineFiles: MutableList<Mezzanine> = mutableListOf()
    val interactiveCreativeFiles: MutableList<InteractiveCreativeFile> = mutableListOf()
    val closedCaptionFiles: MutableList<ClosedCaptionFile> = mutableListOf()

    // The MediaFiles object is built from the four lists before the loop runs. The loop afterwards
    // only appends to those same list objects.
    val result = MediaFiles(
        mediaFiles,
        mezzanineFiles,
        interactiveCreativeFiles,
        closedCaptionFiles
    )

    // The loop stops only when the name is MediaFiles again, which is the closing tag, because
    // nextTag already moved onto the first child.
    while (name != "MediaFiles") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (name) {
                    "MediaFile" -> mediaFiles += parseMediaFile(this)
                    "Mezzanine" -> mezzanineFiles += parseCompanion(this)
                    "InteractiveCreativeFile" -> interactiveCreativeFiles += parseInteractiveCreativeFile()
                    "ClosedCaptionFiles" -> closedCaptionFiles += parseClosedCaptionFiles()
                    else -> XmlHelper.skipElement(this);
                }
            }
            else -> {}
        }
        // Text and whitespace events between children pass through the empty branch and are
        // stepped over here.
        next()
    }

    XmlHelper.assertEndTag(this, "MediaFiles")
    return result
}

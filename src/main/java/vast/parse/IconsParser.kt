/*
 * Collects the Icon elements of an Icons block into a list. A single icon variable holds the icon
 * being built. An Icon start tag replaces it with a fresh object built from the tag's attributes,
 * and later resource, click and view-tracking children are folded in through copy(). The Icon end
 * tag then adds the finished value to the list. Resource and click children change nothing until
 * an icon exists.
 */
package vast.parse

import ad.vast.model.HtmlResource
import ad.vast.model.Icon
import ad.vast.model.IFrameResource
import ad.vast.model.StaticResource
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseIcons(parser: XmlPullParser): List<Icon> {
    XmlHelper.requireStartTag(parser,"Icons")


    val icons: MutableList<Icon> = mutableListOf()

    // Not reset after an icon is stored; the next Icon start tag overwrites it.
    var icon:Icon? = null

    parser.nextTag()

    var eventType = parser.eventType
    while((parser.name != "Icons")) {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "IconClicks" -> if(icon != null){
                        icon = icon.copy(iconClicks = parseIconClicks(parser))
                    }
                    "Icon" -> {

                        // Every attribute is read while the parser sits on the Icon start tag.
                        val program = XmlHelper.getAttribute(parser, "program")
                        val width = XmlHelper.getAttribute(parser, "width")
                        val height = XmlHelper.getAttribute(parser, "height")
                        val xPos = XmlHelper.getAttribute(parser, "xPosition")
                        val yPos = XmlHelper.getAttribute(parser, "yPosition")
                        val duration = XmlHelper.getAttribute(parser, "duration")
                        val offset = XmlHelper.getAttribute(parser, "offset")
                        val apiFramework = XmlHelper.getAttribute(parser, "apiFramework")
                        val pxRatio = XmlHelper.getAttribute(parser, "pxratio")
                        val hoverText = XmlHelper.getAttribute(parser,"hoverText")

                        // The null arguments are not taken from attributes; the child branches
                        // below set fields through copy().
                        icon = Icon(
                            program, width, height, xPos, yPos,
                            duration, offset, apiFramework, pxRatio, null, hoverText,
                            null, null, null, null)
                    }
                    "StaticResource" -> if(icon != null) {
                        val creativeType = XmlHelper.getAttribute(parser, "creativeType")
                        val data = XmlHelper.readText(parser)
                        icon = icon.copy(staticResource = StaticResource(data,creativeType))
                    }
                    "IFrameResource" -> if(icon != null) {
                        val data = XmlHelper.readText(parser)
                        icon = icon.copy(I_frameResource = IFrameResource(data))
                    }
                    "HTMLResource" -> if(icon != null) {
                        val data = XmlHelper.readText(parser)
                        icon = icon.copy(htmlResource = HtmlResource(data))
                    }
                    "IconViewTracking" -> {

                        // The text is read even when there is no current icon, so the element is
                        // consumed either way.
                        val uri = XmlHelper.readText(parser)

                        // Appends to a fresh copy of the existing list: two IconViewTracking
                        // children with texts a and b give [a], then [a, b].
                        val iconViewTracking = icon?.iconViewTracking?.toMutableList()?:mutableListOf()
                        if(uri != null) {
                            iconViewTracking.add(uri)
                        }
                        if(icon != null) {
                            icon = icon.copy(iconViewTracking = iconViewTracking)
                        }
                    }

                    else -> XmlHelper.skipElement(parser) }
            }
            // The finished icon is added only on its end tag, after all of its children have been
            // folded in.
            XmlPullParser.END_TAG-> if(parser.name == "Icon" && icon != null) {
                icons.add(icon)
            }
        }
        eventType = parser.next()
    }
    return icons
}

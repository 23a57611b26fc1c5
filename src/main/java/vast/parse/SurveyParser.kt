/*
 * Reads a Survey element's type attribute and text URL into a Survey built as (url, type).
 */
package vast.parse

import ad.model.Survey
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parseSurvey(): Survey {
    XmlHelper.assertStartTag(this, "Survey");
    val type = XmlHelper.readAttribute(this, "type");
    val url = XmlHelper.readText(this);
    return Survey(url, type);
}

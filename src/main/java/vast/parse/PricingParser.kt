/*
 * Reads a Pricing element's currency and model attributes and its text value. These are passed to
 * Pricing in the order value, model, currency.
 */
package vast.parse

import ad.model.Pricing
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun XmlPullParser.parsePricing(): Pricing {
    XmlHelper.assertStartTag(this, "Pricing");

    // Attributes are taken before readText, while still on the start tag.
    val currency = XmlHelper.readAttribute(this, "currency");
    val model = XmlHelper.readAttribute(this, "model");
    val value = XmlHelper.readText(this);
    return Pricing(value, model, currency);
}

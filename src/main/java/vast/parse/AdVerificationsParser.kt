/*
 * Turns an AdVerifications element into model objects. parseAdVerifications walks its children and
 * hands each Verification to parseVerification, which passes resource and tracking children to the
 * smaller parsers below. Each loop starts on the element's start tag, steps forward event by
 * event, and stops when the current name equals the element's own name, which is expected to be
 * its closing tag. Child parsers are expected to stop on the child's own end tag, so that the
 * loop's next() moves on to the following sibling.
 */
package vast.parse

import ad.model.AdVerifications
import ad.model.JavaScriptResource
import ad.model.Tracking
import ad.model.TrackingEvents
import ad.model.Verification
import ad.model.VerificationResource
import org.xmlpull.v1.XmlPullParser
import vast.xml.XmlHelper

fun parseAdVerifications(parser: XmlPullParser): AdVerifications {
    XmlHelper.requireStartTag(parser,"AdVerifications")

    val verifications = mutableListOf<Verification>()

    parser.next()
    var eventType = parser.eventType
    // Text events carry no name and other tags carry a different one, so they pass through; only a
    // START_TAG is dispatched.
    while (parser.name != "AdVerifications") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                when (parser.name) {
                    "Verification" -> verifications.add(parseVerification(parser))
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }
    return AdVerifications(verifications)
}

fun parseVerification(parser: XmlPullParser): Verification {
    XmlHelper.requireStartTag(parser,"Verification")

    val parameters = mutableListOf<String>()
    var trackingEvents: TrackingEvents? = null
    var verificationResource: VerificationResource? = null
    var javascriptResource: JavaScriptResource? = null

    // Read before parser.next() moves off the Verification start tag, which is where the attribute
    // lives.
    val vendor = XmlHelper.getAttribute(parser,"vendor")

    parser.next()
    var eventType = parser.eventType
    while (parser.name != "Verification") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                // JavaScriptResource, ExecutableResource and TrackingEvents keep only their last
                // occurrence, because each assignment overwrites the previous one.
                when (parser.name) {
                    "JavaScriptResource" -> javascriptResource = parseJavaScriptResource(parser)
                    "ExecutableResource" -> verificationResource = parseVerificationResource(parser)
                    "TrackingEvents" -> trackingEvents = parseTrackingEvents(parser)
                    "VerificationParameters" -> {
                        // Each VerificationParameters child adds one entry, and text that reads as
                        // null adds nothing.
                        val param = XmlHelper.readText(parser)
                        if(param != null) {
                            parameters.add(param)
                        }
                    }
                    else -> XmlHelper.skipElement(parser)
                }
            }
        }
        eventType = parser.next()
    }

    val verification = Verification(vendor, javascriptResource,verificationResource,trackingEvents,parameters)
    return verification
}

/**
 * Does not check the tag itself, so the caller must call it while on a JavaScriptResource start
 * tag; both attributes are read there before readText moves on.
 */
fun parseJavaScriptResource(parser: XmlPullParser): JavaScriptResource {

    val apiFramework = XmlHelper.getAttribute(parser,"apiFramework")
    val browserOptional = XmlHelper.getAttribute(parser,"browserOptional")

    val url = XmlHelper.readText(parser)

    return JavaScriptResource(url, apiFramework, browserOptional)
}

/**
 * Called for an ExecutableResource element, and like parseJavaScriptResource it relies on the
 * caller's position instead of checking the tag.
 */
fun parseVerificationResource(parser: XmlPullParser): VerificationResource {

        val apiFramework = XmlHelper.getAttribute(parser,"apiFramework")
        val type = XmlHelper.getAttribute(parser,"type")

        val uri = XmlHelper.readText(parser)

        return VerificationResource(uri, apiFramework, type)
    }

fun parseTrackingEvents(parser: XmlPullParser): TrackingEvents {
    XmlHelper.requireStartTag(parser,"TrackingEvents")
    val trackingEvents = mutableListOf<Tracking>()

    parser.next()
    var eventType = parser.eventType
    while (parser.name != "TrackingEvents") {
        when (eventType) {
            XmlPullParser.START_TAG -> {
                // Children other than Tracking have no skip branch, so the loop steps through
                // their events one by one.
                when (parser.name) {
                    "Tracking" -> {
                        val event = XmlHelper.getAttribute(parser, "event")
                        val url = XmlHelper.readText(parser)
                        trackingEvents.add(Tracking(url, event))
                    }
                }
            }
        }
        eventType = parser.next()
    }

    return TrackingEvents(trackingEvents)
}

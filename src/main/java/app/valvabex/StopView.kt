/*
 * Records the end of viewing a piece of content, adding a numeric value to the id, name, optional
 * Sku and categories that the start event also carries. track wraps the object in a TechRequest
 * tagged as a stop-view event, with the current time and session values from the options. It sends
 * that request with the buildPayload result through the tracker from TechTracker's event factory.
 * The category here is a read-only List, unlike the mutable list the start event takes.
 */
package app.valvabex

import app.tracker.TechTracker
import app.tracker.TrackerOptions
import app.version.SdkVersion
import com.google.gson.JsonObject
import json.HeaderSource
import json.JsonBuilder
import json.OptionsHelper
import json.OptionsListener
import com.google.gson.annotations.SerializedName

public class StopView(
    @SerializedName("contentId")
    private val contentId: String,

    @SerializedName("contentName")
    private val contentName: String,

    @SerializedName("value")
    private val value: Float,

    @SerializedName("sku")
    private val sku: Sku? = null,

    @SerializedName("category")
    private val category: List<Any>? = null,

    @Transient
    private val customParams: MutableMap<String, String>? = null
) : OptionsListener, HeaderSource {

    /**
     * value is passed on as given, with no range check before the request is built.
     */
    override fun track(options: TrackerOptions, uid: String?, schemaVersion: String, timezone: String?) {
        val request = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.getVersion(),
            t = System.currentTimeMillis(),
            et = EventType.STOP_VIEW.toString(),
            stopView = this,
            schemaVersion = schemaVersion,
            timezone = timezone
        )

        TechTracker.eventFactory.getTracker().track(request, buildPayload(options))
    }

    public override fun getHeaders(): MutableMap<String, String>? {
        return customParams
    }

    public fun toJsonObject(): JsonObject {
        return JsonBuilder.toJsonObject(this)
    }

    override fun buildPayload(options: TrackerOptions): String {
        return OptionsHelper.getOptionsKey(this, options)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopView) return false

        if (contentId != other.contentId) return false
        if (contentName != other.contentName) return false
        // boxed comparison: NaN equals NaN, 0.0 differs from -0.0
        if ((value as Any) != other.value) return false
        if (sku != other.sku) return false
        if (category != other.category) return false
        // The headers compared here are the transient custom parameters, so identical serialized
        // output does not imply equal objects.
        if (getHeaders() != other.getHeaders()) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentName.hashCode()
        // Hashing value by its bit pattern agrees with the boxed equality check; for example, two
        // views with value 1.5 and otherwise equal fields get the same hash.
        result = 31 * result + value.hashCode()
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (getHeaders()?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "StopView(contentId=$contentId, contentName=$contentName, value=$value, sku=$sku, " +
                "category=$category, customParams=${getHeaders()})"
    }
}

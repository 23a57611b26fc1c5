/*
 * Represents a search event: a query value plus optional filter lists keyed by name, sent to the
 * tracker when track is called. track wraps the instance in a TechRequest tagged as a search,
 * stamped with the current time and the session details from the options. It then hands that
 * request, together with the payload from buildPayload, to the tracker obtained from TechTracker's
 * event factory. Custom parameters are transient and reach callers only through getHeaders.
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

public class Search2(@SerializedName("value") private val value: String,
                     @SerializedName("filter") private val filter: Map<String, List<String>>? = null,
                     @Transient private val customParams: MutableMap<String, String>? = null) : OptionsListener, HeaderSource {

    /**
     * Because t is read from the clock at call time, tracking the same search twice yields two
     * requests that are not equal under TechRequest.equals.
     */
    override fun track(options: TrackerOptions, uid: String?, schemaVersion: String, timezone: String?) {
        val request = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.getVersion(),
            t = System.currentTimeMillis(),
            et = EventType.SEARCH.toString(),
            search = this,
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
        if (other !is Search2) return false

        if (value != other.value) return false
        if (filter != other.filter) return false
        // The headers compared here are the transient custom parameters, so two searches with the
        // same value and filter but different parameters are unequal.
        if (getHeaders() != other.getHeaders()) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (getHeaders()?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "Search(value=$value, filter=$filter, customParams=${getHeaders()})"
    }
}

/*
 * Records the start of viewing a piece of content, identified by id and name and optionally tied
 * to a Sku and categories. track builds a TechRequest tagged as a start-view event that carries
 * this object, the session values from the options and the current time. It passes that request
 * and the buildPayload result to the tracker from TechTracker's event factory.
 * TechRequest.toJsonObject later swaps in this class's own toJsonObject output for the start_view
 * member. Custom parameters are transient and surface only through getHeaders.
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

public class StartView(@SerializedName("contentId") private val contentId: String,
                       @SerializedName("contentName") private val contentName: String,
                       @SerializedName("sku") private val sku: Sku? = null,
                       @SerializedName("category") private val category: MutableList<Any>? = null,
                       @Transient private val customParams: MutableMap<String, String>? = null) : OptionsListener, HeaderSource {

    /**
     * schemaVersion and timezone pass through unchanged, and a null uid stays null in the request.
     */
    override fun track(options: TrackerOptions, uid: String?, schemaVersion: String, timezone: String?) {
        val request = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.getVersion(),
            t = System.currentTimeMillis(),
            et = EventType.START_VIEW.toString(),
            startView = this,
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
        if (other !is StartView) return false

        if (contentId != other.contentId) return false
        if (contentName != other.contentName) return false
        if (sku != other.sku) return false
        if (category != other.category) return false
        // Custom parameters take part in equality even though they are marked transient, so two
        // views with the same serialized fields but different parameters are unequal.
        if (getHeaders() != other.getHeaders()) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentName.hashCode()
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (getHeaders()?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "StartView(contentId=$contentId, contentName=$contentName, sku=$sku, " +
                "category=$category, customParams=${getHeaders()})"
    }
}

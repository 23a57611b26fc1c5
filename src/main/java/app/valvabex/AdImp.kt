package app.valvabex

import app.version.SdkVersion
import app.tracker.TechTracker
import app.tracker.TrackerOptions
import json.HeaderSource
import json.JsonBuilder
import json.OptionsHelper
import json.OptionsListener
import com.google.gson.annotations.SerializedName

/**
 * A media ad impression to track.
 */
data class AdImp(
    @SerializedName("placementId") val placementId: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("clickURL") val clickURL: String,
    @SerializedName("adType") val adType: AdType,
    @SerializedName("contentId") val contentId: String? = null,
    @SerializedName("contentName") val contentName: String? = null,
    @SerializedName("sku") val sku: Sku? = null,
    @SerializedName("category") val category: List<Any>? = null,
    @Transient private val customParams: Map<String, String>? = null,
) : OptionsListener, HeaderSource {
    /**
     * Sends a data payload event with a specific [EventType].
     *
     * @param options the tracker options
     * @param schemaVersion the schema version
     */
    override fun track(
        options: TrackerOptions,
        uid: String?,
        schemaVersion: String,
        timezone: String?,
    ) {
        // Built on each send, so t is the send time in epoch milliseconds. The timezone
        // travels in tz. customParams is marked @Transient and is exposed through getHeaders
        // instead.
        val requestObj = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.getVersion(),
            t = System.currentTimeMillis(),
            et = EventType.AD_IMP.toString(),
            adImp = this,
            schemaVersion = schemaVersion,
            timezone = timezone
        )

        // The tracker client is shared by all sends. The tracking url sent with it is derived
        // from this event and the options.
        val adEventRepository = TechTracker.eventFactory.getTracker()
        adEventRepository.track(requestObj, this.buildTrackingUrl(options))
    }

    /**
     * Returns the user custom parameters added to this tracker.
     */
    override fun getHeaders() = customParams

    /**
     * Returns this object as a Json object.
     */
    fun toJsonObject() = JsonBuilder.toJsonObject(this)

    /**
     * Returns the tracking url for this event.
     *
     * @param trackerOptions the tracker options.
     */
    fun buildTrackingUrl(trackerOptions: TrackerOptions) =
        OptionsHelper.getOptionsKey(this, trackerOptions)
}

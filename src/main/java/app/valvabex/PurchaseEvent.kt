package app.valvabex

import app.version.SdkVersion
import app.tracker.TechTracker
import app.tracker.TrackerOptions
import json.IndexedList
import json.OptionsHelper
import json.OptionsListener

/**
 * Tracks a purchase event.
 */
class PurchaseEvent : IndexedList<PurchaseItem>(), OptionsListener {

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
        // The list itself is the purchase payload, and an empty list is still sent because its
        // size is not checked.
        val requestObj = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.getVersion(),
            t = System.currentTimeMillis(),
            et = EventType.PURCHASE.toString(),
            purchase = this,
            schemaVersion = schemaVersion,
            timezone = timezone
        )

        // The tracker client is shared by all sends.
        val adEventRepository = TechTracker.eventFactory.getTracker()
        adEventRepository.track(requestObj, this.buildTrackingUrl(options))
    }

    /**
     * Derived from this list together with the tracker options.
     */
    fun buildTrackingUrl(trackerOptions: TrackerOptions) =
        OptionsHelper.getOptionsKey(this, trackerOptions)
}

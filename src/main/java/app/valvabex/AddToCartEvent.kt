package app.valvabex

import app.version.SdkVersion
import app.tracker.TechTracker
import app.tracker.TrackerOptions
import json.IndexedList
import json.OptionsHelper
import json.OptionsListener

/**
 * Tracks an add to cart event.
 */
class AddToCartEvent : IndexedList<AddToCartItem>(), OptionsListener {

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
        // The list itself is the addToCart payload, and it is sent even when empty since nothing
        // here checks its size.
        val requestObj = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.getVersion(),
            t = System.currentTimeMillis(),
            et = EventType.ADD_TO_CART.toString(),
            addToCart = this,
            schemaVersion = schemaVersion,
            timezone = timezone
        )

        // The tracker client is shared by all sends.
        val adEventRepository = TechTracker.eventFactory.getTracker()
        adEventRepository.track(requestObj, this.buildTrackingUrl(options))
    }

    /**
     * The key is computed from this list and the given options.
     */
    fun buildTrackingUrl(trackerOptions: TrackerOptions) =
        OptionsHelper.getOptionsKey(this, trackerOptions)
}

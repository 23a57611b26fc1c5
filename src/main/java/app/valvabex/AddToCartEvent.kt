package app.valvabex

import app.sdk.SdkVersion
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
    override fun sendEvent(
        options: TrackerOptions,
        uid: String?,
        schemaVersion: String,
        conversionId: String?,
    ) {
        // The list itself is the addToCart payload, and it is sent even when empty since nothing
        // here checks its size.
        val requestObj = TechRequest(
            bid = options.bundle,
            pid = options.partnerId,
            sessionId = options.sessionId,
            uid = uid,
            v = SdkVersion.version,
            t = System.currentTimeMillis(),
            et = EventType.ADD_TO_CART.toString(),
            addToCart = this,
            schemaVersion = schemaVersion,
            extra = conversionId
        )

        // A fresh repository is created for each send.
        val adEventRepository = TechTracker.eventFactory.createRepository()
        adEventRepository.send(requestObj, this.buildTrackingUrl(options))
    }

    /**
     * The key is computed from this list and the given options.
     */
    fun buildTrackingUrl(trackerOptions: TrackerOptions) =
        OptionsHelper.getOptionsKey(this, trackerOptions)
}

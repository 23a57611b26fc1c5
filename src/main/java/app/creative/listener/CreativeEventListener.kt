/*
 * Callbacks a creative view uses to report user actions, errors, media events carrying a bid, and
 * its dismissal.
 */
package app.creative.listener

import bid.CreativeBid
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

/**
 * Listener for events of a creative view.
 */
interface CreativeEventListener {

    fun onCreativeAction(view: CreativeView, action: String?)

    fun onCreativeError(view: CreativeView, error: Throwable?)

    fun onCreativeEvent(view: CreativeView, event: CreativeBid.MediaCreativeBid?)

    fun onCreativeDismissed(view: CreativeView)
}

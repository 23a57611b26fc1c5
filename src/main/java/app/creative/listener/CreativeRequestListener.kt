/*
 * Callbacks told which bid is affected when a creative is requested, cancelled or removed.
 */
package app.creative.listener

import bid.CreativeBid

/**
 * Listener for creative request events.
 */
interface CreativeRequestListener {

    fun onCreativeRequested(bid: CreativeBid)

    fun onCreativeCancelled(bid: CreativeBid)

    fun onCreativeRemoved(bid: CreativeBid)
}

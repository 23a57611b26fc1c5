/*
 * Implements TrackingManager by turning app actions into events sent through TechTracker.
 * trackSession initializes the tracker with the package name, the current session id and an
 * endpoint, and setUserId sets the hashed user id as the tracking id. Every event passes through
 * the private sendEvent, which drops it while AdsConfig.isAdFree is true; cart and pre-order
 * events are also dropped when AdsConfig.isSessionExpired reports no recent enough click.
 */
package app.eshop.ads

import android.content.Context
import app.valvabex.AdImp
import app.valvabex.AdType
import app.valvabex.AddToCartEvent
import app.valvabex.AddToCartItem
import app.valvabex.PurchaseEvent
import app.valvabex.PurchaseItem
import app.valvabex.Search2
import app.valvabex.Sku
import app.valvabex.StartView
import app.valvabex.StopView
import app.tracker.TechTracker
import app.tracker.TrackerOptions
import app.tracker.sendEvent
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder
import json.OptionsListener

class AnalyticsTrackingManager(private val context: Context) : TrackingManager {

    override fun setUserId() {
        TechTracker.trackingId = AdsConfig.getUserId()
    }

    override fun trackSession() {
        TechTracker.initialize(
            TrackerOptions(
                context.packageName,
                "your_app_id",
                AdsConfig.getSessionId(),
                System.getProperty("sklad.tracking.url", "https://umet.esm.shop.example/event"),
                false
            )
        )
    }

    override fun trackScreenOpen(screen: AnalyticsScreen) {
        sendEvent(StartView(screen.contentId, screen.contentName))
    }

    override fun trackScreenView(screen: AnalyticsScreen) {
        sendEvent(StopView(screen.contentId, screen.contentName, 0.0f))
    }

    override fun trackSearch(query: String) {
        sendEvent(Search2(query))
    }

    override fun trackAddToCart(skuId: Long, skuName: String, oldTotalCount: Int, newTotalCount: Int) {
        // isSessionExpired truncates the age to whole days: with a three-day limit, a click 2 days
        // 23 hours ago counts as 2 days, so this event is still sent.
        if (!AdsConfig.isSessionExpired()) {
            sendEvent(
                AddToCartEvent().apply {
                    add(AddToCartItem(Sku(skuId.toString(), skuName), oldTotalCount.toFloat(), newTotalCount.toFloat()))
                }
            )
        }
    }

    override fun trackPreOrder(items: List<ProductInfoForPreOrder>) {
        if (!AdsConfig.isSessionExpired()) {
            sendEvent(
                PurchaseEvent().apply {
                    // One PurchaseEvent carries an item per product, priced from sumLoyal in RUB
                    // with the order count as quantity; an empty list still yields an event with
                    // no items.
                    items.forEach { product ->
                        add(
                            PurchaseItem(
                                sku = Sku(
                                    product.id.toString(),
                                    product.name,
                                    product.sumLoyal.toDouble().toFloat(),
                                    "RUB"
                                ),
                                quantity = product.totalCountInOrder.toFloat()
                            )
                        )
                    }
                }
            )
        }
    }

    override fun trackAdClick(placementId: String, width: Int, height: Int, clickURL: String, adType: AdType) {
        sendEvent(AdImp(placementId, width, height, clickURL, adType))
    }

    // Events are not sent while ads are disabled for the user.
    private fun sendEvent(event: OptionsListener) {
        if (!AdsConfig.isAdFree()) {
            TechTracker.sendEvent(event)
        }
    }
}

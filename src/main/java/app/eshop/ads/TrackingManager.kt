/*
 * Declares the analytics events the app reports: user id and session setup, screen open and view,
 * search, cart changes, pre-orders and ad events, each carrying its own identifying fields.
 */
package app.eshop.ads

import app.valvabex.AdType
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder

interface TrackingManager {
    fun setUserId()
    fun trackSession()
    fun trackScreenOpen(screen: AnalyticsScreen)
    fun trackScreenView(screen: AnalyticsScreen)
    fun trackSearch(query: String)
    fun trackAddToCart(skuId: Long, skuName: String, oldTotalCount: Int, newTotalCount: Int)
    fun trackPreOrder(items: List<ProductInfoForPreOrder>)
    fun trackAdClick(placementId: String, width: Int, height: Int, clickURL: String, adType: AdType)
}

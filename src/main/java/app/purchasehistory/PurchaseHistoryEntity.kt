/*
 * Holds a list of purchase orders, whether more exist, and optional checkbox info texts.
 */
package app.purchasehistory

import com.renrevia.sklad.data.entity.order.OrderInfo

data class PurchaseHistoryEntity(
    val hasMore: Boolean,
    val purchases: List<OrderInfo>,
    val checkBoxInfoTitle: String?,
    val checkBoxInfoContent: String?
)

/*
 * Row models for the receipt list; of these, PurchaseReceiptHolder binds only Footer and returns
 * early for Header and Purchase.
 */
package app.orderpayment

import com.renrevia.sklad.data.entity.order.OrderItemInfo
import com.renrevia.sklad.data.entity.order.Receipts

sealed class ReceiptItem {

    data class Header(
        val statusText: String,
        val statusColor: Int?,
        val statusTextColor: Int?,
        val isDelivery: Boolean,
        val address: String,
        val workTime: String,
        val isPeriod: Boolean,
        val code: String?,
    ) : ReceiptItem()

    data class Purchase(
        val purchase: OrderItemInfo,
        val count: String?,
        val articul: String,
        val price: String,
        val pricePerItem: String?,
        val isPeriod: Boolean = false,
    ) : ReceiptItem()

    data class Footer(
        val date: String,
        val sum: String,
        val deliveryCost: String?,
        val profit: String?,
        val payState: String,
        val receipts: Receipts?,
    ) : ReceiptItem()
}

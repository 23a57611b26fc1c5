/*
 * Binds a Footer item into the purchase footer: text fields are copied, the pay state chooses the
 * status icons, and each optional field (delivery cost, profit, receipts) toggles its own row.
 */
package app.orderpayment

import app.databinding.PurchaseInfoFooterBinding
import app.ui.setGone
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible

class PurchaseReceiptHolder(val binding: PurchaseInfoFooterBinding) : BaseReceiptHolder(binding.root) {

    override fun bind(item: ReceiptItem) {
        // Other ReceiptItem kinds are ignored, so the views are left untouched for them.
        if (item !is ReceiptItem.Footer) return

        with(binding) {
            purchaseDateValue.text = item.date
            purchaseSumValue.text = item.sum
            purchasePaystateValue.text = item.payState

            // Only these two exact pay-state strings switch on an icon; any other state passes
            // false for both icons and the barrier.
            purchaseStateAlertIv.setVisibleOrGone(item.payState == "Ожидает оплаты")
            purchaseStateOkIv.setVisibleOrGone(item.payState == "Оплачен онлайн")
            purchaseStateBarier.setVisibleOrGone(item.payState in listOf("Ожидает оплаты", "Оплачен онлайн"))

            // The let block returns Unit, never null, so run executes only when deliveryCost
            // itself is null.
            item.deliveryCost?.let {
                purchaseDeliveryLabelTv.setVisibleOrInvisible()
                purchaseDeliveryTv.setVisibleOrInvisible()
                purchaseDeliveryTv.text = item.deliveryCost
            } ?: run {
                purchaseDeliveryLabelTv.setGone()
                purchaseDeliveryTv.setGone()
            }

            item.profit?.let {
                purchaseLoyalLabelTv.setVisibleOrInvisible()
                purchaseLoyalTv.setVisibleOrInvisible()
                purchaseLoyalTv.text = item.profit
            } ?: run {
                purchaseLoyalLabelTv.setGone()
                purchaseLoyalTv.setGone()
            }

            purchaseReceiptLabelTv.text = item.receipts?.buttonTitle
            purchaseReceiptLabelTv.setVisibleOrGone(item.receipts != null)
        }
    }
}

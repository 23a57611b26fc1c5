/*
 * Fills the receipt header row from a ReceiptItem.Header, ignores any other item kind, and stores
 * the item so the adapter's click listener can report it.
 */
package app.orderpayment

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.databinding.ItemPurchaseInfoHeaderBinding
import app.ui.setGone
import app.ui.setVisible
import com.renrevia.sklad.R

class PurchaseInfoViewHolder(private val binding: ItemPurchaseInfoHeaderBinding) :
    BaseReceiptHolder(binding.root) {
    override fun bind(item: ReceiptItem) {
        if (item !is ReceiptItem.Header) {
            return
        }
        this.item = item

        with(binding) {
            purchaseInfoStateTv.text = item.statusText

            // Tints the start compound drawable of the status text with SRC_IN, so the drawable
            // keeps its shape but takes statusColor; this step is skipped when statusColor is
            // null.
            item.statusColor?.let { statusColor ->
                purchaseInfoStateTv.compoundDrawablesRelative[0]?.colorFilter =
                    PorterDuffColorFilter(statusColor, PorterDuff.Mode.SRC_IN)
            }
            item.statusTextColor?.let {
                purchaseInfoStateTv.setTextColor(it)
            }

            // Delivery and pickup show the same address text in separate views: one view is made
            // visible and the other gone.
            if (item.isDelivery) {
                purchaseInfoAddressTv.setGone()
                purchaseInfoDeliveryTv.setVisible()
                purchaseInfoDeliveryTv.text = item.address
            } else {
                purchaseInfoDeliveryTv.setGone()
                purchaseInfoAddressTv.setVisible()
                purchaseInfoAddressTv.text = item.address
            }

            purchaseInfoWorktimeTv.text = item.workTime
            if (item.code != null) {
                purchaseInfoCodeWrapper.setVisible()
                purchaseInfoCodeTv.text =
                    root.context.getString(R.string.purchase_history_item_code_start, item.code)
            } else {
                purchaseInfoCodeWrapper.setGone()
            }

            // This runs after the address branch and the worktime line on purpose. For a period
            // item it hides views those steps may have just shown, so moving it earlier would let
            // them reappear.
            if (item.isPeriod) {
                purchaseInfoAddressTv.setGone()
                purchaseInfoDeliveryTv.setGone()
                purchaseInfoWorktimeTv.setGone()
            }
        }
    }
}

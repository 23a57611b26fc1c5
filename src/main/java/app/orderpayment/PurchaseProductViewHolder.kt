/*
 * Fills a purchased product row from a ReceiptItem.Purchase, ignores other item kinds, and stores
 * the item for the adapter's click listener. Each optional field either shows its view with text
 * or hides it. Colors are set in both branches, because a recycled row would otherwise keep the
 * state of the product bound to it before.
 */
package app.orderpayment

import androidx.core.content.ContextCompat
import app.databinding.PurchaseInfoItemBinding
import app.ui.makeVisible
import app.ui.setGone
import app.ui.setVisible
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisibleAlt
import app.util.GlideHelper
import com.renrevia.sklad.R

class PurchaseProductViewHolder(private val binding: PurchaseInfoItemBinding) :
    BaseReceiptHolder(binding.root) {
    override fun bind(item: ReceiptItem) {
        if (item !is ReceiptItem.Purchase) {
            return
        }
        this.item = item
        // Loads the first photo URL, when photos is non-null, into the icon with a product
        // placeholder.
        GlideHelper.withView(binding.purchaseItemIcon)
            .loadUrl(item.purchase.photos?.first())
            .placeholder(R.drawable.ic_placeholder_product)
            .into(binding.purchaseItemIcon)

        with(binding) {
            // The favorite control appears only for a known product when isPeriod is false;
            // refresh runs before setFavoriteId receives the product id.
            if (!item.purchase.isUnknownProduct && !item.isPeriod) {
                purchaseTiemFavorite.makeVisible()
                purchaseTiemFavorite.refresh()
                purchaseTiemFavorite.setFavoriteId(item.purchase.productId)
            } else {
                purchaseTiemFavorite.setVisibleOrInvisibleAlt(false)
            }

            item.count?.let { purchaseItemCount.text = it }

            purchaseItemName.text = item.purchase.productName
            purchaseItemReceiptTv.setVisibleOrGone(item.purchase.isRecipe)
            purchaseItemArticulTv.setVisibleOrGone(!item.isPeriod)
            purchaseItemArticulTv.text = item.articul
            purchaseItemPrice.text = item.price
            // The let block ends in an assignment and so yields Unit. The elvis branch, which
            // hides the per-item price and its divider, therefore runs only when pricePerItem is
            // null.
            item.pricePerItem?.let {
                purchasePriceDivider.makeVisible()
                purchasePricePerItemTv.makeVisible()
                purchasePricePerItemTv.text = it
            } ?: purchasePricePerItemTv.setGone().also { purchasePriceDivider.setGone() }

            if (item.purchase.isUnknownProduct) {
                val textColor = ContextCompat.getColor(purchaseItemPrice.context, R.color.gray_2)
                purchaseItemPrice.setTextColor(textColor)
                purchaseItemCount.setTextColor(textColor)
            } else {
                val textColor =
                    ContextCompat.getColor(purchaseItemPrice.context, R.color.primary_black)
                purchaseItemPrice.setTextColor(textColor)
                purchaseItemCount.setTextColor(textColor)
            }

            item.purchase.unknownDescription?.let {
                purchaseUnavailableItemTv.setVisible()
                purchaseUnavailableItemTv.text = item.purchase.unknownDescription
            } ?: purchaseUnavailableItemTv.setGone()
            // A blank date counts as missing: for example, "  " is dropped by takeIf, so the term
            // view is hidden.
            item.purchase.statusDateOld?.takeIf { it.isNotBlank() }?.let {
                purchaseTermItemTv.setVisible()
                purchaseTermItemTv.text = item.purchase.statusDateOld
            } ?: purchaseTermItemTv.setGone()

        }
    }
}

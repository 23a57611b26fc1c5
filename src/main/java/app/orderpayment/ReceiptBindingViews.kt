/*
 * Top-level Kotlin extension properties that give views held by three view-binding classes a
 * second name. Each getter returns the binding's generated field, so no view is looked up or
 * created, and every read returns the same view instance the binding holds.
 */
package app.orderpayment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import app.databinding.OnlineReceiptItemBinding
import app.databinding.PurchaseInfoFooterBinding
import app.databinding.PurchaseInfoItemBinding
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView

// The views of an order's rows under the names their holders write (after the layouts' ids).

val PurchaseInfoItemBinding.purchaseTiemFavorite: FavoriteView get() = purchaseFavorite
/**
 * The right-hand names are generated from layout ids, so renaming an id in the layout breaks these
 * getters at compile time rather than at runtime.
 */
val PurchaseInfoItemBinding.purchaseItemReceiptTv: TextView get() = purchaseItemReceipt
val PurchaseInfoItemBinding.purchaseItemArticulTv: TextView get() = purchaseItemArticul
val PurchaseInfoItemBinding.purchasePriceDivider: View get() = priceDivider
val PurchaseInfoItemBinding.purchasePricePerItemTv: TextView get() = purchasePricePerItem
val PurchaseInfoItemBinding.purchaseUnavailableItemTv: TextView get() = purchaseUnavailableItem
val PurchaseInfoItemBinding.purchaseTermItemTv: TextView get() = purchaseTermItem

val PurchaseInfoFooterBinding.purchaseStateAlertIv: ImageView get() = purchaseStateAlert
val PurchaseInfoFooterBinding.purchaseStateOkIv: ImageView get() = purchaseStateOk
val PurchaseInfoFooterBinding.purchaseStateBarier: Barrier get() = purchaseStateBarrier
val PurchaseInfoFooterBinding.purchaseDeliveryLabelTv: TextView get() = purchaseDeliveryLabel
val PurchaseInfoFooterBinding.purchaseDeliveryTv: TextView get() = purchaseDeliveryValue
val PurchaseInfoFooterBinding.purchaseLoyalLabelTv: TextView get() = purchaseLoyalLabel
val PurchaseInfoFooterBinding.purchaseLoyalTv: TextView get() = purchaseLoyalValue
val PurchaseInfoFooterBinding.purchaseReceiptLabelTv: TextView get() = purchaseReceiptLabel

/**
 * As an extension, name is ignored wherever OnlineReceiptItemBinding has a member of the same
 * name, since Kotlin resolves members before extensions.
 */
val OnlineReceiptItemBinding.name: TextView get() = nameTv

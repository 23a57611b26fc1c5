/*
 * Extension properties and functions that each read or call one declared member directly; none
 * holds state or caches a value, so every access reaches the binding, manager, signal or registry
 * anew.
 */
package app.purchasehistory2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.creative.listener.CreativeViewListener
import app.databinding.AdCreativeBinding
import app.databinding.FragmentPurchaseHistoryBinding
import app.databinding.PurchaseHistoryItemBinding
import app.eshop.ads.AdsManager
import app.rx.adapters.ComponentRegistry
import app.purchases.PurchaseHistoryPresenterBase
import app.storelink.PendingEventSignal
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

/*
 * The purchase history screen reaches the bindings, the ads manager and the registry under other
 * names than they are declared with; these pass each name to the declared member.
 */

val FragmentPurchaseHistoryBinding.purchasesHistorySwipeRefresh: SwipeRefreshLayout get() = swipeRefresh
val FragmentPurchaseHistoryBinding.noPurchasesYetViewGroup: LinearLayout get() = noPurchasesLayout
val FragmentPurchaseHistoryBinding.historyProgressContainer: FrameLayout get() = progressContainer
/**
 * The whole inflated ad layout, reached through the binding's root view.
 */
val AdCreativeBinding.rootCreativeView: View get() = root

val PurchaseHistoryItemBinding.purchaseTitleTv: TextView get() = purchaseTitle
val PurchaseHistoryItemBinding.orderTitleTv: TextView get() = orderTitle
val PurchaseHistoryItemBinding.deliveryTitleTv: TextView get() = deliveryTitle
val PurchaseHistoryItemBinding.purchaseStateTv: TextView get() = purchaseState
val PurchaseHistoryItemBinding.purchaseCounterTv: TextView get() = purchaseCounter
/**
 * The first to fourth icon and count pairs map one to one onto the item binding's views, so a
 * fifth slot would need both a view and a pair here.
 */
val PurchaseHistoryItemBinding.firstPurchaseIv: ImageView get() = firstPurchaseIcon
val PurchaseHistoryItemBinding.firstPurchaseCountTv: TextView get() = firstPurchaseCount
val PurchaseHistoryItemBinding.secondPurchaseIv: ImageView get() = secondPurchaseIcon
val PurchaseHistoryItemBinding.secondPurchaseCountTv: TextView get() = secondPurchaseCount
val PurchaseHistoryItemBinding.thirdPurchaseIv: ImageView get() = thirdPurchaseIcon
val PurchaseHistoryItemBinding.thirdPurchaseCountTv: TextView get() = thirdPurchaseCount
val PurchaseHistoryItemBinding.fourthPurchaseIv: ImageView get() = fourthPurchaseIcon
val PurchaseHistoryItemBinding.fourthPurchaseCountTv: TextView get() = fourthPurchaseCount

/**
 * The listener is nullable and is forwarded to setListener as it is.
 */
fun AdsManager.setCreativeListener(listener: CreativeViewListener?) = setListener(listener)
/**
 * Returns whatever bindPlacement returns, which the caller receives as the banner view.
 */
fun AdsManager.loadBanner(creativeView: CreativeView, placementId: String): CreativeView = bindPlacement(creativeView, placementId)
/**
 * Its return type is whatever attachBanner returns.
 */
fun AdsManager.bindToLifecycle(lifecycle: Lifecycle, creativeView: CreativeView) = attachBanner(lifecycle, creativeView)

/**
 * Declared on the companion, so Kotlin calls written as PendingEventSignal.getInstance() resolve
 * to the instance property.
 */
fun PendingEventSignal.Companion.getInstance(): PendingEventSignal = instance

/**
 * The cast throws ClassCastException when the registry's presenter is of another type, and a null
 * value fails too, since the target type is non-null.
 */
fun ComponentRegistry.purchaseHistoryPresenter(): PurchaseHistoryPresenterBase = purchaseHistoryPresenter as PurchaseHistoryPresenterBase

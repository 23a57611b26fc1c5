package app.purchases

import com.renrevia.sklad.data.entity.order.OrderInfo
import moxy.MvpView

/**
 * The purchase history screen. Its view state (PurchasesPresenter) records the calls under one set
 * of names and the screen (PurchaseHistoryFragment) takes them under another: each name of a pair
 * passes to the other, and each side implements one name of every pair.
 */
interface PurchaseHistoryView : MvpView {

    fun showPurchases(purchases: List<OrderInfo>)

    fun showAds()

    fun showNoPurchases(): Unit = showEmptyState()

    fun showEmptyState(): Unit = showNoPurchases()

    fun showLoading(loading: Boolean): Unit = showProgress(loading)

    fun showProgress(show: Boolean): Unit = showLoading(show)

    fun showSwipeToRefreshLoading(loading: Boolean): Unit = setRefreshing(loading)

    fun setRefreshing(refreshing: Boolean): Unit = showSwipeToRefreshLoading(refreshing)

    fun showCheckboxInfo(title: String, subtitle: String): Unit = showInfoDialog(title, subtitle)

    fun showInfoDialog(title: String, info: String): Unit = showCheckboxInfo(title, info)
}

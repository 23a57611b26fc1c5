/*
 * Moxy view contract for the orders screen: the calls a presenter makes through its view state to
 * show orders, progress, refresh, empty and error states.
 */
package app.orders.presenter

import app.model.PartnerAction
import moxy.MvpView

interface OrdersView : MvpView {

    fun showOrders(orders: List<PartnerAction>)

    fun openOrderDetails(orderId: PartnerAction)

    fun setProgressVisible(visible: Boolean)

    fun setButtonsEnabled(enabled: Boolean)

    fun showEmptyState()

    fun showMessage(message: String)

    fun showError()

    fun setRefreshing(refreshing: Boolean)
    fun hideEmptyState()
    fun setEmptyVisible(visibleNew: Boolean)
}

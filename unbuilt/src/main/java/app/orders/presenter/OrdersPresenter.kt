package app.orders.presenter

import app.model.PartnerAction
import app.navigation.Router
import moxy.MvpPresenter

/**
 * Contract for the orders screen. Implementations drive an OrdersView through MvpPresenter.
 */
abstract class OrdersPresenter : MvpPresenter<OrdersView>() {

    abstract fun onAttach()
    abstract fun onRefresh()
    abstract fun onOrderSelected(orderId: Long)
    abstract fun onFilterChanged(filter: Router)
    abstract fun onLoadStarted()
    abstract fun showOrderDetails(orderId: PartnerAction)
}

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
    abstract fun setAction(orderId: Long)
    abstract fun onFilterChanged(filter: Router)
    abstract fun onLoadStarted()
    abstract fun showOrderDetails(orderId: PartnerAction)

    /** The view the implementation shows its states on: the view state, kept for a view to come. */
    protected val view: OrdersView get() = viewState

    /** The first load, run when the screen first attaches. */
    open fun loadData() {
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }
}

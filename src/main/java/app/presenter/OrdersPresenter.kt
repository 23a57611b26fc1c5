/*
 * Declares what an orders presenter must offer its OrdersView: refreshing, showing and selecting
 * gift periods, and accepting a router.
 */
package app.presenter

import app.dto.GiftPeriod
import app.mvp.BasePresenter
import app.navigation.Router

abstract class OrdersPresenter : BasePresenter<OrdersView>() {
    abstract fun refresh()
    abstract fun showOrder(order: GiftPeriod)
    abstract fun selectItem(id: Long)
    abstract fun showItems(items: List<GiftPeriod>)
    abstract fun setLinkRouter(router: Router)
}

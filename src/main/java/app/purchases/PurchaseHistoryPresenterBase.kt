package app.purchases

import app.navigation.Router
import com.renrevia.sklad.data.entity.order.OrderInfo
import purchasehistory.PurchaseHistoryPresenter

/**
 * What PurchaseHistoryFragment asks of its presenter. The view is reached through Moxy's view
 * state (app.purchases.PurchasesPresenter); onAttached runs once, when the first view attaches.
 */
abstract class PurchaseHistoryPresenterBase : PurchaseHistoryPresenter() {

    protected val view: PurchaseHistoryView
        get() = viewState

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onAttached()
    }

    open fun onAttached() {}

    abstract fun setOfflineOnly(offlineOnly: Boolean)
    abstract fun loadNextPage()
    abstract fun setPurchaseIdArg(purchaseId: Long)
    abstract fun attachRouter(router: Router)
    abstract fun goBack()
    abstract fun showInfo()
    abstract fun openMainScreen()
    abstract fun openPurchaseInfoScreen(info: OrderInfo)
    abstract fun onPurchaseUpdated(flag: Boolean)
    abstract fun refresh()
}

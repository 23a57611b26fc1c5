/*
 * Loads the purchase history from OrderRepository and drives a PurchaseHistoryView with it,
 * keeping page, hasMore, offlineOnly and replaceItems as state shared by all loads. Every trigger,
 * whether attach, filter change, next page, refresh, purchase update or retry, goes through
 * loadPurchases, which requests every page up to the current one in a single call. attachRouter
 * must be called before any load, because error handling and navigation both use the router.
 * setPurchaseIdArg can be called beforehand, so that the matching order opens once it appears in a
 * loaded list.
 */
package app.purchasehistory2

import app.rx.ErrorHandlerCallback
import app.purchasehistory.PurchaseHistoryEntity
import app.purchases.PurchaseHistoryPresenterBase
import app.repository.OrderRepository
import app.rx.SchedulerProvider
import app.storelink.PendingEventSignal
import com.renrevia.sklad.data.entity.order.OrderInfo
import app.navigation.Router

class PurchaseHistoryPresenterImpl(
    private val orderRepository: OrderRepository,
) : PurchaseHistoryPresenterBase() {

    private lateinit var router: Router
    /**
     * Non-null while a purchase is still waiting to be opened; cleared only after the purchase is
     * found in a loaded list.
     */
    private var purchaseIdToOpen: Long? = null

    private var offlineOnly = false
    /**
     * When true, the next load shows the full progress overlay; it is cleared after a non-empty
     * result.
     */
    private var replaceItems = true

    private var infoMessage: Pair<String, String>? = null

    /**
     * Starts at 1 and grows by one per loadNextPage; nothing here resets it, so a filter change
     * keeps the current page count.
     */
    private var page = 1
    private var hasMore = true

    override fun onAttached() {
        super.onAttached()

        PendingEventSignal.getInstance().flushPending()

        loadPurchases()
    }

    override fun setOfflineOnly(offlineOnly: Boolean) {
        // An unchanged value returns early, so repeated switch events don't reload.
        if (offlineOnly == this.offlineOnly) return

        this.offlineOnly = offlineOnly
        replaceItems = true

        loadPurchases()
    }

    override fun loadNextPage() {
        if (!hasMore) return

        page++
        replaceItems = true

        loadPurchases()
    }

    private fun loadPurchases() {

        // 20 purchases per page, all loaded pages are requested at once
        orderRepository
            .getPurchaseHistory(page * 20, offlineOnly)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe {
                view.showProgress(replaceItems)
            }
            .doFinally {
                view.showProgress(false)
                view.setRefreshing(false)
            }
            .subscribe(
                ErrorHandlerCallback<PurchaseHistoryEntity>(router)
                    .withRetry { loadPurchases() }
                    .onNext {

                        hasMore = it.hasMore

                        // An empty result still updates hasMore but hides the list, and no ad load
                        // is started.
                        if (it.purchases.isEmpty()) {
                            view.showEmptyState()
                        } else {
                            openPurchaseInfo(it.purchases)

                            cacheInfoMessage(it)
                            view.showPurchases(it.purchases)
                            view.showAds()

                            replaceItems = false
                        }
                    }
            )
    }

    override fun setPurchaseIdArg(purchaseId: Long) {
        if (purchaseId != 0L) {
            purchaseIdToOpen = purchaseId
        }
    }

    override fun attachRouter(router: Router) {
        this.router = router
    }

    override fun goBack() {
        router.goBack()
    }

    override fun showInfo() {
        infoMessage
            ?.let {
                view.showInfoDialog(it.first, it.second)
            }
    }

    override fun openMainScreen() {
        router.replaceToScreen("screen_main")
    }

    override fun openPurchaseInfoScreen(info: OrderInfo) {
        router.openScreenWithData("screen_purchase_info", info)
    }

    override fun onPurchaseUpdated(flag: Boolean) {
        if (flag) {
            loadPurchases()
        }
    }

    override fun refresh() {
        loadPurchases()
    }

    private fun openPurchaseInfo(purchaseHistory: List<OrderInfo>) {
        purchaseIdToOpen
            ?.takeIf { it != 0L }
            ?.let { purchaseId ->
                val purchase = OrderInfo().apply { id = purchaseId }
                // Matches by OrderInfo equality against an instance that carries only the id; if
                // there is no match, the id stays pending for later loads.
                val purchaseIndex = purchaseHistory.indexOf(purchase)

                if (purchaseIndex >= 0) {
                    val order = purchaseHistory[purchaseIndex]
                    router.openScreenWithData("screen_purchase_info", order)
                    purchaseIdToOpen = null
                }
            }
    }

    private fun cacheInfoMessage(purchasesHistory: PurchaseHistoryEntity) {
        // The message is cached only when both the title and the content are non-blank; otherwise
        // the earlier message is kept, and showInfo does nothing while none is cached.
        purchasesHistory.checkBoxInfoTitle
            ?.takeIf(String::isNotBlank)
            ?.let { infoTitle ->

                purchasesHistory.checkBoxInfoContent
                    ?.takeIf(String::isNotBlank)
                    ?.let { infoContent ->

                        infoMessage = Pair(infoTitle, infoContent)
                    }
            }
    }

    companion object
}

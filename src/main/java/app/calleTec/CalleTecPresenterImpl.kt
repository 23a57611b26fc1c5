/*
 * Keeps the gift list and the router, passes the list to the view, and sends cancellation requests
 * on an IO coroutine scope. showItems must run before renderHistory, and setLinkRouter before
 * refresh, because both fields are lateinit. After a successful unsubscribe, the list is fetched
 * again with getPresentedGifts. Results and messages go to the view on Dispatchers.Main.
 */
package app.calleTec

import api.ApiService
import app.dto.GiftPeriod
import app.presenter.BasePresenter
import app.presenter.CalleTecPresenter
import app.ui.getFormattedAppString
import com.renrevia.sklad.R
import app.navigation.Router
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CalleTecPresenterImpl(private val remoteService: ApiService) : CalleTecPresenter() {

    private val scope: CoroutineDispatcher = Dispatchers.IO
    private val job: Job = Job()
    /**
     * Every launch below shares the IO dispatcher and this one Job.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(scope + job)

    private lateinit var router: Router
    /**
     * Only stored here; renderHistory is what passes it to the view.
     */
    private lateinit var history: List<GiftPeriod>

    override fun showItems(history: List<GiftPeriod>) {
        this.history = history
    }

    override fun renderHistory() {
        super.renderHistory()
        view().showItems(history)
    }


    override fun setLinkRouter(router: Router) {
        this.router = router
    }

    override fun showOrder(subscription: GiftPeriod) {
        view().showOrder(subscription)
    }

    private suspend fun updateSubscriptionHistory() {
        // Returns as soon as the coroutine is started and does not wait for the fetch.
        coroutineScope.launch {
            runCatching { remoteService.getPresentedGifts() }
                .onSuccess {
                    // A null body leaves the shown list unchanged and shows no message.
                    it.body()?.let { history: List<GiftPeriod> ->
                        // The list is handed to the view on the main thread
                        launch(Dispatchers.Main) {
                            view().showItems(history)
                        }
                    }
                }
                .onFailure {
                    launch(Dispatchers.Main) { view().showText(R.string.gift_subscription_error_history.getFormattedAppString()) }
                }
        }
    }

    override fun selectItem(id: Long) {
        launchCancelSubscription(id)
    }

    override fun refresh() {
       // Navigates back instead of reloading the list.
       router.goBack()
    }

    private fun launchCancelSubscription(id: Long) {
        coroutineScope.launch {
            runCatching { remoteService.unsubscribe(id) }
                .onSuccess {
                    // The reload is started before the success message is posted, and the two run
                    // independently.
                    updateSubscriptionHistory()
                    launch(Dispatchers.Main) { view().showTitle(R.string.gift_subscription_cancel_success.getFormattedAppString()) }
                }
                .onFailure {
                    launch(Dispatchers.Main) { view().showText(R.string.gift_subscription_cancel_error.getFormattedAppString()) }
                }
        }
    }
}

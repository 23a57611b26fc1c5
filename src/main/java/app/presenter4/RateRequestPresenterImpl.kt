/*
 * Saves whether the user accepted the rating request with a background POST and opens the store
 * page through StoreLinkAction, reporting the outcome to the view. Posts run on an IO coroutine
 * scope, and a flag lets only the first save per presenter go out.
 */
package app.presenter4

import android.app.Activity
import api.ApiService
import app.auth.LoginPresenterBase
import app.dto.RateStatusRequest
import app.navigation.Router
import app.store.StoreCallback
import app.store.StoreLinkResolver
import app.storelink.StoreLinkAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter of [RateRequestDialog]: saves the rate status and opens the store page
 */
class RateRequestPresenterImpl(private val remoteService: ApiService) : LoginPresenterBase() {

    private val scope = Dispatchers.IO
    private val job = Job()
    private val coroutineScope = CoroutineScope(scope + job)

    /**
     * Set once and never cleared here, so for example a Yes followed by the cancel from
     * dismissDialog posts only true.
     */
    private var saveInProgress = false
    private lateinit var router: Router


    override fun bindRouter(router: Router) {
        this.router = router
    }

    private fun showRateDialog(activity: Activity) {
        StoreLinkAction.instance.openLink(
            activity, object : StoreCallback {
                override fun onSuccess() {
                    viewState.dismissDialog()
                }

                override fun onFailure() {
                    viewState.openCodeScreen(StoreLinkResolver.getDefaultStoreName())
                }
            })
    }

    private fun saveRateStatus(accepted: Boolean) {
        if (saveInProgress) {
            return
        }

        saveInProgress = true
        // Failures of the request are caught and dropped; nothing is reported to the view.
        coroutineScope.launch {
            runCatching {
                remoteService.postAppReview(RateStatusRequest(accepted))
            }
        }
    }

    override fun onDestroyView() {
        viewState.showProgress()
        saveRateStatus(false)
    }

    /**
     * Saves acceptance before opening the store, so the later cancel cannot record a refusal
     * first.
     */
    override fun bindActivity(activity: Activity) {
        saveRateStatus(true)
        showRateDialog(activity)
    }

    override fun onBackClicked() {
        saveRateStatus(false)
    }

    override fun onNextClicked() {
        router.openScreen("screen_feedback")
    }
}

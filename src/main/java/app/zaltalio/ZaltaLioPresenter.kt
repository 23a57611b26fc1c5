/*
 * Runs the logic of the phone-entry screen. It tracks the typed phone and allows submission only
 * for an 11-character number. On submit it validates that number, then loads the available gifts
 * before opening the next screen. The FAQ and history clicks fetch their lists and then open a
 * screen or show a message. All work runs in a scope on the main dispatcher with a supervisor job,
 * so one failed launch does not cancel the others, and onDestroy cancels the job. The router and
 * message must be set before use, which the fragment does when it creates the presenter.
 */
package app.zaltalio

import api.ApiService
import app.zaltalio.contract.ZaltaLioBasePresenter
import app.mapper.toQuestionInfo
import app.navigation.Router
import gift.GiftSubscriptionAction
import app.ui.getAppString
import com.renrevia.sklad.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ZaltaLioPresenter(private val remoteService: ApiService) :
    GiftSubscriptionAction() {

    companion object

    /**
     * A lateinit property, so any click that reaches router before setRouter has run throws.
     */
    @set:JvmName("keepRouter") private lateinit var router: Router
    private var message: String? = null
    /**
     * Filled only by onPhoneChanged with an 11-character input; shorter input later leaves the
     * last valid values in place while the button is disabled.
     */
    private var phone: Long? = null
    private var beautyPhone: String? = null
    /**
     * Tracks the state last sent to the view, so setSubmitEnabled is called only when validity
     * flips.
     */
    private var phoneValid: Boolean = false

    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val job: CompletableJob = SupervisorJob()
    /**
     * Launches start at once when already on the main thread, so the view calls in the callbacks
     * need no dispatcher switch.
     */
    private val scope = CoroutineScope(mainDispatcher + job)

    override fun onLoad() {
        super.onLoad()
        // Submission starts disabled until onPhoneChanged sees an input of valid length.
        view.setSubmitEnabled(false)
        message?.let {
            view.showError(it)
        }
    }

    override fun setMessage(message: String) {
        this.message = message
    }

    override fun onZaltaLioFaqClick() {
        view.showProgress(true)
        scope.launch {
            runCatching { remoteService.getGiftFaq() }
                .onSuccess { result ->
                    view.showProgress(false)
                    // A null or empty list is handled like a failure and shows the same warning.
                    if (!result.isNullOrEmpty()) {
                        router.openScreenWithData(
                            "screen_gift_faq",
                            result.map { it.toQuestionInfo() })
                    } else {
                        view.showWarning(getAppString(R.string.gift_subscription_error_faq))
                    }
                }
                .onFailure {
                    view.showProgress(false)
                    view.showWarning(getAppString(R.string.gift_subscription_error_faq))
                }
        }
    }

    override fun onPhoneButtonClick() {
        val definiteMessage = getAppString(R.string.gift_subscription_error_phone)
        view.showProgress(true)
        scope.launch {
            // Read inside the coroutine, so the phone is taken as it stands when the launch
            // starts.
            val phoneLong = phone ?: return@launch
            // Copied before the network calls, so text typed in the meantime does not change what
            // is attached to the result.
            val beautyPhoneValue = beautyPhone
            try {
                val response = remoteService.validateGift(phoneLong)
                // A blocked number stops here; the server's message is preferred, and the generic
                // phone error is the fallback.
                if (response.isBlocked()) {
                    view.showProgress(false)
                    view.showWarning(response.message ?: definiteMessage)
                    return@launch
                }
                // The same phone that passed validation is used for the gifts
                val data = remoteService.getAvailableGifts(phoneLong)
                // Safe calls: a null result is still passed to the next screen, only without the
                // phone fields.
                data?.phone = phoneLong
                data?.beautyPhone = beautyPhoneValue ?: ""
                view.showProgress(false)
                router.openScreenWithData("screen_options_loyalty_program", data)
            } catch (e: Throwable) {
                view.showProgress(false)
                view.showWarning(definiteMessage)
            }
        }
    }

    override fun onPhoneChanged(phone: String, beautyPhone: String) {
        // An 11-character input, say 79001234567, is stored as a Long; a 10-character input only
        // disables the button, and only if it was enabled.
        if (phone.length == 11) {
            this.phone = phone.toLong()
            this.beautyPhone = beautyPhone
            if (!phoneValid) {
                phoneValid = true
                view.setSubmitEnabled(true)
            }
        } else {
            if (phoneValid) {
                phoneValid = false
                view.setSubmitEnabled(false)
            }
        }
    }

    override fun onBackClick() {
        router.goBack()
    }

    override fun onCalleTecClick() {
        scope.launch {
            // No progress is shown for this request; body() is read both for the emptiness check
            // and for the navigation.
            runCatching { remoteService.getPresentedGifts() }.onSuccess {
                if (!it.body().isNullOrEmpty()) {
                    router.openScreenWithData("screen_gift_history", it.body())
                } else {
                    view.showInfo(getAppString(R.string.gift_subscription_empty_history))
                }
            }.onFailure {
                view.showWarning(getAppString(R.string.gift_subscription_error_history))
            }
        }
    }

    override fun setRouter(router: Router) {
        this.router = router
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine still running in scope, so no callback reaches the view after
        // the presenter is destroyed.
        job.cancel()
    }
}

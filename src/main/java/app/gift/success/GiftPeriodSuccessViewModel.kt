/*
 * Holds the state for the gift success screen. Arguments choose the message text and the phone
 * number put into it. onMoreClick fetches the presented gifts while a loading flag is on, then
 * navigates to the history screen with them or posts an error text. Both results go out as
 * ConsumableValue state flows that the fragment observes.
 */
package app.gift.success

import android.os.Bundle
import api.ApiService
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import app.navigation.Router
import app.store.ConsumableValue
import app.ui.base.ErrorHandlingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GiftPeriodSuccessViewModel(
    private val remoteService: ApiService
) : ErrorHandlingViewModel() {
    private var router: Router? = null

    private lateinit var phone: String

    private var periodMode = true

    /**
     * Starts as null and stays null until the first failed history load.
     */
    private val errorFlow = MutableStateFlow<ConsumableValue<String>?>(null)

    val phoneState: StateFlow<ConsumableValue<String>?> = errorFlow.asStateFlow()

    private val loadingFlow = MutableStateFlow(ConsumableValue(false))

    val loadingState: StateFlow<ConsumableValue<Boolean>?> = loadingFlow.asStateFlow()

    fun getMessage(): String {
        // periodMode is set from getBoolean, which returns false for a missing key, so an absent
        // argument selects the subscription message.
        val messageId = if (periodMode) R.string.gift_period_success_message
        else R.string.gift_subscription_success_message
        return AprilApp.getInstance().getString(messageId, phone)
    }

    fun onMoreClick() {
        loadingFlow.value = ConsumableValue(true)
        scope.launch {
            // runCatching turns any thrown failure into a null response, so a network error takes
            // the same error branch as an empty result.
            val response = runCatching {
                remoteService.getPresentedGifts()
            }.getOrNull()
            // Loading is switched off on both outcomes, before the branch.
            loadingFlow.value = ConsumableValue(false)
            // A null response, a null body or an empty list all lead to the error text; only a
            // list with at least one gift navigates.
            if (response?.body()?.isNotEmpty() == true) {
                router?.replaceToScreenWithData("screen_gift_history", response.body())
            } else {
                errorFlow.value = ConsumableValue(
                    AprilApp.getInstance().getString(R.string.gift_subscription_error_history)
                )
            }
        }
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)
        periodMode = args.getBoolean("is_period_boolean_arg")
        // A missing phone argument becomes an empty string, so getMessage always has a value to
        // format once arguments are read.
        phone = args.getString("phone_string_arg") ?: ""
    }

    fun setRouter(router: Router) {
        this.router = router
    }
}

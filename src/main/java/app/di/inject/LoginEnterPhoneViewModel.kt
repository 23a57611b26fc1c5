/*
 * Runs the phone-entry step of login: sendLoginPhone shows loading, calls the send use case in
 * scope, and on success stores the response (stamped with the number) in loginResult and hands it
 * to globalCoordinator.sendOrder. On failure, handleError gets a handler that shows dialogs for
 * rate-limit and blocked-user errors and declines every other kind. loginResult is state shared
 * across calls, so a rate-limit error on a number that already succeeded can offer to reopen the
 * code screen. onCreate fills the agreement text and readArguments sets the needStartOrder flag
 * that sendOrder receives.
 */
package app.di.inject

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.basket2.UserPrefs
import app.dto.LoginResponse
import app.store.ConsumableValue
import app.store.UiText
import app.store.ofResource
import app.store.ofResourceWithArgs
import app.store.ofText
import app.ui.base.ErrorHandlingViewModel
import app.ui.formatDurationLocalized
import screens.PhoneAuthScreen.AuthType
import com.renrevia.sklad.R
import dialog.AlertDialogConfig
import dialog.showAlert
import errors.RateLimitException
import errors.UserBlockedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import login.SendLoginPhoneUseCase

/** ViewModel экрана ввода телефона (логин). */
class LoginEnterPhoneViewModel(
    private val context: Context,
    private val sendLoginPhoneUserUseCase: SendLoginPhoneUseCase,
    private val clientSettingsManager: UserPrefs
) : ErrorHandlingViewModel() {

    /**
     * Set only by readArguments and forwarded unchanged as the last argument to sendOrder; stays
     * false if the argument is missing.
     */
    private var needStartOrder = false
    /**
     * Last successful response; null until the first success and kept after later failures, which
     * lets the rate-limit branch reuse it for a retry.
     */
    private var loginResult: LoginResponse? = null

    // StateFlow 1. Состояние загрузки
    private val loadingState = MutableStateFlow(ConsumableValue(false))
    val loadingStateFlow: StateFlow<ConsumableValue<Boolean>> = loadingState.asStateFlow()

    // StateFlow 2.
    val agreementAccepted = MutableStateFlow(ConsumableValue(false))
    val agreementAcceptedFlow: StateFlow<ConsumableValue<Boolean>> = agreementAccepted.asStateFlow()

    // StateFlow 3. Описание соглашения
    private val agreementText = MutableStateFlow(ConsumableValue(""))
    val agreementTextFlow: StateFlow<ConsumableValue<String>> = agreementText.asStateFlow()

    // Варианты сообщения в условиях ошибки
    private fun getNotEnoughTimeMessage(): Int {
        // Chooses the text by the stored response's auth type; a null loginResult or an unmatched
        // type gives the generic auth_not_enough_time.
        return when (loginResult?.type) {
            AuthType.SMS.value -> R.string.auth_sms_not_enough_time
            AuthType.CALL.value -> R.string.auth_call_not_enough_time
            AuthType.INBOUND_CALL.value -> R.string.auth_inbound_call_not_enough_time
            else -> R.string.auth_not_enough_time
        }
    }

    private fun openSmsCodeScreen(phoneUnMasked: String, phoneMasked: String) {
        // Does nothing while loginResult is null, so it only works after a successful send has
        // stored a response.
        loginResult?.let {
            globalCoordinator.sendOrder(
                phoneUnMasked,
                phoneMasked,
                it.type,
                it.checkString,
                it.confirmationPhone,
                it.confirmationTimeout,
                needStartOrder
            )
        }
    }

    private fun showMessageDialog(message: UiText) {
        showAlert(
            AlertDialogConfig(
                title = ofResource(R.string.warning),
                message = message,
                positiveButtonText = ofResource(R.string.ok)
            )
        )
    }

    private fun showNotEnoughTimeDialog(duration: String?) {
        // Always the generic message with no callback, so OK only closes the dialog; a null
        // duration becomes an empty string argument.
        val alertDialogConfig = AlertDialogConfig(
            title = ofResource(R.string.warning),
            message = ofResourceWithArgs(R.string.auth_not_enough_time, duration.orEmpty()),
            positiveButtonText = ofResource(R.string.ok)
        )
        showAlert(alertDialogConfig)
    }

    /**
     * messageRes comes from getNotEnoughTimeMessage, so the text matches the previous response's
     * auth type.
     */
    private fun showRetryDialog(duration: String?, phoneUnMasked: String, phoneMasked: String, messageRes: Int) {
        val alertDialogConfig = AlertDialogConfig(
            title = ofResource(R.string.warning),
            message = ofResourceWithArgs(messageRes, duration.orEmpty()),
            positiveButtonText = ofResource(R.string.ok),
            callback = {
                if (it == DialogInterface.BUTTON_POSITIVE) {
                    // Only the positive button moves on, reusing the stored response; any other
                    // dismissal leaves the user on this screen.
                    openSmsCodeScreen(phoneUnMasked = phoneUnMasked, phoneMasked = phoneMasked)
                }
            }
        )
        showAlert(alertDialogConfig)
    }

    // Отправка телефона с обработкой результата (handleError при неуспехе).
    fun sendLoginPhone(phoneUnMasked: String, phoneMasked: String) {
        // Set before launching so the UI sees loading at once; each outcome branch resets it to
        // false.
        loadingState.value = ConsumableValue(true)
        scope.launch {
            val response = sendLoginPhoneUserUseCase(phoneUnMasked)
            response.onSuccess { loginResultResponse ->
                loadingState.value = ConsumableValue(false)
                // The unmasked number is written into the response before it is stored; the
                // rate-limit branch later compares against it.
                loginResultResponse.apply {
                    phone = phoneUnMasked
                    loginResult = this
                }
                openSmsCodeScreen(phoneUnMasked, phoneMasked)
            }
            response.onFailure { throwable ->
                loadingState.value = ConsumableValue(false)
                // The handler returns true for the two exception types it shows a dialog for and
                // false for any other.
                handleError(throwable) { exception ->
                    when (exception) {
                        is RateLimitException -> {
                            // Example: after number X succeeded once, a rate-limit error on
                            // resending X shows the retry dialog whose OK reopens the code screen;
                            // for another number Y, or before any success, only the plain wait
                            // dialog appears.
                            if (loginResult?.phone != null && loginResult?.phone == phoneUnMasked) {
                                showRetryDialog(
                                    context.formatDurationLocalized(exception.retryAfter),
                                    phoneUnMasked,
                                    phoneMasked,
                                    getNotEnoughTimeMessage()
                                )
                            } else {
                                showNotEnoughTimeDialog(
                                    context.formatDurationLocalized(exception.retryAfter)
                                )
                            }
                            true
                        }
                        is UserBlockedException -> {
                            // The exception's own message is preferred; a null message falls back
                            // to the auth_user_blocked resource.
                            exception.message?.let { showMessageDialog(ofText(it)) }
                                ?: showMessageDialog(ofResource(R.string.auth_user_blocked))
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Saved agreement text wins unless empty; for example an empty saved value yields the
        // login_agreement_text resource instead.
        val agreementTextLocal = clientSettingsManager.agreementText.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.login_agreement_text)
        agreementText.value = ConsumableValue(agreementTextLocal)
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)
        // A missing key yields false.
        needStartOrder = args.getBoolean("NEED_START_ORDER", false)
    }

    fun setSmsEnabled(smsEnabled: Boolean) {
        // Passes the flag straight to globalCoordinator.setNotifications.
        globalCoordinator.setNotifications(smsEnabled)
    }
}

/*
 * Sends a phone number for login and routes the result. On success it stores the response and
 * opens code entry through globalCoordinator. On failure it shows a dialog for retry-wait and
 * blocked-user errors, and passes any other error back to the base handle. loginResponse is state
 * shared between these paths: only a successful send sets it, and the retry path reads it to
 * decide whether a resend can reuse it. loading emits Event(true) before each request and
 * Event(false) on either outcome.
 */
package com.renrevia.sklad.april.ui.login

import android.content.Context
import android.content.DialogInterface
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen
import confirm.ConfirmMethod
import dialogs.DialogConfig
import dialogs.DialogHelper
import exceptions.RetryLoginException
import exceptions.UserBlockedException
import format.RetryTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import model.LoginResponse
import uicommon.Event
import uicommon.TextHelper
import uicommon.UiMessage
import usecase.SendLoginPhoneUserUseCase

class LoginEnterPhoneViewModel(
    private val context: Context,
    private val sendLoginPhoneUserUseCase: SendLoginPhoneUserUseCase
) : BaseViewModelScreen() {

    private val loadingMutable = MutableStateFlow(Event(false))
    val loading: StateFlow<Event<Boolean>> = loadingMutable.asStateFlow()

    /**
     * The last successful response, or null until a send succeeds. A later failure does not clear
     * it, so it may come from an earlier send.
     */
    private var loginResponse: LoginResponse? = null

    /**
     * Chooses the message resource by confirmType. It falls back to the generic
     * auth_not_enough_time when there is no response, no confirmType, or an unknown value. For
     * example, confirmType equal to ConfirmMethod.Type.CALL.value gives auth_call_not_enough_time.
     */
    private fun buildNotEnoughTimeResId(): Int {
        val response = loginResponse ?: return com.renrevia.sklad.R.string.auth_not_enough_time
        val ruled = response.confirmType ?: return com.renrevia.sklad.R.string.auth_not_enough_time

        return when (ruled) {
            ConfirmMethod.Type.SMS.value -> com.renrevia.sklad.R.string.auth_sms_not_enough_time
            ConfirmMethod.Type.CALL.value -> com.renrevia.sklad.R.string.auth_call_not_enough_time
            ConfirmMethod.Type.INBOUND_CALL.value -> com.renrevia.sklad.R.string.auth_inbound_call_not_enough_time
            else -> com.renrevia.sklad.R.string.auth_not_enough_time
        }
    }

    /**
     * Opens code entry with the stored response's confirm type, code length, retry time and call
     * number. It does nothing when no response has been stored.
     */
    private fun resendLogin(phone: String, phoneMasked: String) {
        val loginResponse = loginResponse ?: return
        globalCoordinator.openEnterCode(
            phone,
            phoneMasked,
            loginResponse.confirmType,
            loginResponse.codeLength,
            loginResponse.retryTime,
            loginResponse.callNumber
        )
    }

    private fun showErrorMessage(message: UiMessage) {
        DialogHelper.show(this, DialogConfig(
            title = TextHelper.fromRes(R.string.warning),
            message = message,
            okText = TextHelper.fromRes(R.string.ok)
        ))
    }

    /**
     * Used when no stored response matches the phone, so no resend is offered. The formatted retry
     * time is inserted into auth_not_enough_time, and a null message becomes an empty string.
     */
    private fun showNotEnoughTimeDialog(message: String?) {
        DialogHelper.show(this, DialogConfig(
            title = TextHelper.fromRes(R.string.warning),
            message = TextHelper.fromResWithArg(R.string.auth_not_enough_time, message.orEmpty()),
            okText = TextHelper.fromRes(R.string.ok)
        ))
    }

    private fun showRetryDialog(
        message: String?,
        phone: String,
        phoneMasked: String,
        resId: Int
    ) {
        DialogHelper.show(this, DialogConfig(
            title = TextHelper.fromRes(R.string.warning),
            message = TextHelper.fromResWithArg(resId, message.orEmpty()),
            okText = TextHelper.fromRes(R.string.ok),
            listener = { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    resendLogin(phone, phoneMasked)
                }
            }
        ))
    }

    fun sendLoginPhone(phoneUnMasked: String, phoneMasked: String) {
        loadingMutable.value = Event(true)

        scope.launch {
            sendLoginPhoneUserUseCase(phoneUnMasked)
                .onSuccess {
                    loadingMutable.value = Event(false)
                    // Records the unmasked phone on the response so that a later
                    // RetryLoginException can compare it against the number being sent.
                    it.phone = phoneUnMasked
                    loginResponse = it
                    // On the success path, code entry opens at once with the fresh response.
                    resendLogin(phoneUnMasked, phoneMasked)
                }
                .onFailure { ex ->
                    loadingMutable.value = Event(false)
                    // The handler returns true when it has shown the error itself
                    handle(ex, { error ->
                        when (error) {
                            is RetryLoginException -> {
                                val response = loginResponse
                                // A resend is offered only if the stored response belongs to this
                                // same unmasked phone. Otherwise code entry would open with
                                // another number's code settings.
                                if (response != null && response.phone == phoneUnMasked) {
                                    showRetryDialog(
                                        phone = phoneUnMasked,
                                        phoneMasked = phoneMasked,
                                        message = RetryTimeFormatter.format(context, error.retryTime),
                                        resId = buildNotEnoughTimeResId()
                                    )

                                } else {
                                    showNotEnoughTimeDialog(
                                        message = RetryTimeFormatter.format(context, error.retryTime)
                                    )
                                }
                                true
                            }
                            is UserBlockedException -> {
                                // The exception's own message is preferred. When it is null, the
                                // auth_user_blocked resource is shown instead.
                                error.message?.let {
                                    showErrorMessage(TextHelper.fromText(it))
                                } ?: showErrorMessage(TextHelper.fromRes(R.string.auth_user_blocked))
                                true
                            }
                            else -> false
                        }
                    })
                }
        }
    }

    fun cancelRequest() {
        globalCoordinator.exit()
    }
}

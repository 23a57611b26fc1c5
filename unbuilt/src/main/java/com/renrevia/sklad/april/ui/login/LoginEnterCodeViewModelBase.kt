/*
 * Runs the screen where a user confirms login with a code sent to their phone. onArguments stores
 * the phone number, and the confirm, resend and wait-lookup calls all send it, so onArguments must
 * run first or an empty phone goes out. Each request reports loading, wrong-code, resend and
 * countdown state through StateFlows for the UI to observe. A confirmed code subscribes to basket
 * sync status, starts an auth sync and then navigates to the main screen, while each sync status
 * is copied into BasketPrefs. Sending a code fetches how long the user must wait before resending,
 * and a CountDownTimer keeps resend disabled until that wait ends.
 */
package com.renrevia.sklad.april.ui.login

import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Bundle
import android.os.CountDownTimer
import common.Event
import common.ResourceStrings
import common.TimeHelper
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum
import com.renrevia.sklad.data.entity.basket.SyncBasketStatusListener
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum
import formatting.TimeFormatter
import auth.ConfirmLoginRequest
import auth.ConfirmLoginUserUseCase
import auth.GetSecondsForSendCodeAgainUseCase
import auth.SendLoginPhoneUserUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import errors.InvalidCodeException
import autherrors.NotEnoughTimeException
import autherrors.UserBlockedException
import dialogs.DialogHelper
import dialogs.DialogParams
import basket.BasketUseCase
import prefs.BasketPrefs

/**
 * Kotlin members are final by default, so subclasses cannot override onLoginSuccess or
 * onUserBlockedOk.
 */
abstract class LoginEnterCodeViewModelBase(
    val context: Context,
    private val basketPrefs: BasketPrefs,
    private val basketUseCase: BasketUseCase,
    private val getSecondsForSendCodeAgainUseCase: GetSecondsForSendCodeAgainUseCase,
    private val sendLoginPhoneUserUseCase: SendLoginPhoneUserUseCase,
    private val confirmLoginUserUseCase: ConfirmLoginUserUseCase
) : BaseViewModelScreen() {
    /**
     * Holds the one active countdown so it can be cancelled on restart, on the last tick and in
     * onCleared.
     */
    private var timer: CountDownTimer? = null

    private val _isLoading = MutableStateFlow(Event(false))
    val isLoading = _isLoading.asStateFlow()

    private val _wrongCode = MutableStateFlow(Event(false))
    val wrongCode = _wrongCode.asStateFlow()

    private val _resendEnabled = MutableStateFlow(Event(false))
    val resendEnabled = _resendEnabled.asStateFlow()

    private val _timerRunning = MutableStateFlow(Event(false))
    val timerRunning = _timerRunning.asStateFlow()

    private val _phoneMask = MutableStateFlow<Event<String?>>(Event(null))
    val phoneMask = _phoneMask.asStateFlow()

    /**
     * Holds millisUntilFinished from each tick, not seconds. It is null until the first tick and
     * keeps its last value after the timer stops.
     */
    private val _secondsLeft = MutableStateFlow<Long?>(null)
    val secondsLeft = _secondsLeft.asStateFlow()

    /**
     * Stays empty until onArguments sets it.
     */
    private var phone: String = ""

    fun confirmLogin(code: String) {
        // Both the success and failure branches clear loading.
        _isLoading.value = Event(true)

        viewModelScope.launch {
            val params = ConfirmLoginRequest(phone, code)

            val result = confirmLoginUserUseCase.execute(params)

            result.onSuccess { profileInfo ->
                _isLoading.value = Event(false)

                // Sync is subscribed and started before navigating away, so status changes still
                // reach basketPrefs.
                startBasketSync()
                onLoginSuccess()
            }.onFailure { exception ->
                _isLoading.value = Event(false)

                // true when the error has been handled here
                handleError(exception) { ex ->
                    when (ex) {
                        is InvalidCodeException -> {
                            // Only InvalidCodeException is handled here. Any other exception goes
                            // back to handleError as unhandled.
                            _wrongCode.value = Event(true)

                            return@handleError true
                        }

                        else -> false
                    }
                }
            }
        }
    }

    fun getSecondsForSendCodeAgain() {
        // Resend shows as disabled right away, while the wait time is still being fetched.
        updateResendState(isTimerRunning = true)

        viewModelScope.launch {
            val result = getSecondsForSendCodeAgainUseCase.execute(phone)

            result.onSuccess { seconds ->
                if (seconds > 0) {
                    startResendTimer(TimeHelper.secondsToMillis(seconds))
                } else {
                    updateResendState(false)
                }
            }

            // A failed lookup re-enables resend, so the button does not stay disabled.
            result.onFailure { exception ->
                updateResendState(false)
            }
        }
    }

    fun sendLoginPhone() {
        _isLoading.value = Event(true)

        viewModelScope.launch {
            val result = sendLoginPhoneUserUseCase.execute(phone)

            result.onSuccess { success ->
                _isLoading.value = Event(false)

                // A successful send starts a new wait lookup, which disables resend again.
                getSecondsForSendCodeAgain()
            }.onFailure { exception ->
                _isLoading.value = Event(false)

                // true when the error has been handled here
                handleError(exception) { ex ->
                    when (ex) {
                        is NotEnoughTimeException -> {
                            // The server's remaining seconds are turned into readable text for the
                            // dialog.
                            val time = TimeFormatter.format(context, ex.seconds)

                            showNotEnoughTimeDialog(time)

                            return@handleError true
                        }

                        is UserBlockedException -> {
                            showUserBlockedDialog()

                            return@handleError true
                        }

                        else -> {
                            // Only exceptions it does not recognise re-enable resend here. The
                            // blocked and not-enough-time cases leave resend state as it was.
                            updateResendState(false)

                            return@handleError false
                        }
                    }
                }
            }
        }
    }

    override fun onArguments(args: Bundle) {
        super.onArguments(args)

        // Missing keys fall back to empty strings.
        phone = args.getString("arg_phone", "")

        _phoneMask.value = Event(args.getString("arg_phone_with_mask", ""))
    }

    fun resetWrongCode() {
        _wrongCode.value = Event(false)
    }

    fun onLoginSuccess() {
        navigator().toMain()
    }

    /**
     * RUN and both error statuses mark the basket unsynced, and only COMPLETED marks it synced.
     * Null or any other status leaves the flag unchanged.
     */
    private fun handleSyncStatus(ssbe: StatusSyncBasketEnum?) {
        when (ssbe) {
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR -> {
                basketPrefs.setBasketSynced(false)
            }

            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED -> {
                basketPrefs.setBasketSynced(true)
            }

            else -> {}
        }
    }

    private fun subscribeToBasketSync() {
        // The listener ignores its first argument.
        val syncStatusListener = SyncBasketStatusListener { stcbe, ssbe ->
            handleSyncStatus(ssbe)
        }

        // Each successful confirmation adds another listener, and none is removed here.
        basketUseCase.addSyncBasketStatusListener(syncStatusListener, false)
    }

    /**
     * timerRunning and resendEnabled are always set to opposite values.
     */
    private fun updateResendState(isTimerRunning: Boolean) {
        _timerRunning.value = Event(isTimerRunning)
        _resendEnabled.value = Event(!isTimerRunning)
    }

    private fun showUserBlockedDialog() {
        val params = DialogParams(
            titleStr = ResourceStrings.get(R.string.attention),
            messageStr = ResourceStrings.get(R.string.auth_user_blocked),
            positiveText = ResourceStrings.get(R.string.ok),
        ) { which ->
            when (which) {
                // Only the positive button does anything, and it navigates back.
                BUTTON_POSITIVE -> onUserBlockedOk()
            }
        }

        DialogHelper.show(this, params)
    }

    /**
     * A null time shows as an empty string. This dialog has no click handler.
     */
    private fun showNotEnoughTimeDialog(timeLeft: String?) {
        val params = DialogParams(
            titleStr = ResourceStrings.get(R.string.attention),
            messageStr = ResourceStrings.getFormatted(
                R.string.auth_not_enough_time,
                timeLeft ?: ""
            ),
            positiveText = ResourceStrings.get(R.string.ok),
        )

        DialogHelper.show(this, params)
    }

    private fun startBasketSync() {
        subscribeToBasketSync()

        basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_AUTH)
    }

    fun onUserBlockedOk() {
        navigator().back()
    }

    private fun startResendTimer(millis: Long) {
        // Cancels any earlier countdown so only one runs at a time.
        clearResendTimer()

        updateResendState(true)

        timer = object : CountDownTimer(millis, 1000L) {
            override fun onFinish() {
                // Skips the clear if onTick has already cleared the timer.
                if (timer != null) {
                    clearResendTimer()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                _secondsLeft.value = millisUntilFinished

                // the last tick already counts as finished
                if (millisUntilFinished <= 1000L) {
                    clearResendTimer()
                }
            }
        }.start()
    }

    private fun clearResendTimer() {
        // Resend is re-enabled before the timer is cancelled and dropped.
        updateResendState(false)

        timer?.cancel()
        timer = null
    }

    override fun onCleared() {
        // Only the timer is stopped here, because the state flows go away with the ViewModel.
        timer?.cancel()
        timer = null
        super.onCleared()
    }
}

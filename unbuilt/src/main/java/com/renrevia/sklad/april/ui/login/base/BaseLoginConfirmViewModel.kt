/*
 * Base view model for the screen where a user enters the login confirmation code, with subclasses
 * supplying the resend-timeout and invalid-code reactions through the abstract hooks.
 * readArguments fills the phone, check string and timeout from the screen bundle, so it has to run
 * before confirmLogin or getSecondsForRepeat, which otherwise send an empty phone. confirmLogin
 * sends the code and, on success, starts basket sync and then finishes auth; known failures are
 * turned into UI state or dialogs. getSecondsForRepeat asks how long to wait before resending and
 * drives a CountDownTimer that publishes the remaining time, with timerRunning and
 * sendAgainEnabled kept as opposites by setTimerActive.
 */
package com.renrevia.sklad.april.ui.login.base

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import auth.ConfirmLoginParams
import auth.ConfirmLoginUserUseCase
import auth.GetSecondsForSendCodeAgainUseCase
import autherrors.AttemptsOverException
import autherrors.UserBlockedException
import basket.BasketUseCase
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum
import com.renrevia.sklad.data.entity.basket.SyncBasketStatusListener
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum
import common.Event
import common.TimeConverter
import common.UiText
import common.UiTextFactory
import dialogs.DialogConfig
import dialogs.DialogHelper
import exceptions.WrongCodeException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import prefs.BasketPrefs

abstract class BaseLoginConfirmViewModel(
    private val context: Context,
    private val basketPrefs: BasketPrefs,
    private val basketUseCase: BasketUseCase,
    private val getSecondsForSendCodeAgainUseCase: GetSecondsForSendCodeAgainUseCase,
    private val confirmLoginUserUseCase: ConfirmLoginUserUseCase,
    protected val sharedPreferences: SharedPreferences,
) : BaseViewModelScreen() {

    /**
     * Milliseconds converted from the bundle's timeout value in readArguments; it stays 0 when the
     * argument is absent.
     */
    protected var confirmationTimeout = 0L
        private set

    private var countDownTimer: CountDownTimer? = null
    private var phone: String = ""
    /**
     * Passed unchanged into ConfirmLoginParams; it is null when the bundle has no check string.
     */
    private var checkString: String? = null

    private val _confirmProgress = MutableStateFlow(Event(false))
    val confirmProgress = _confirmProgress.asStateFlow()

    private val _codeError = MutableStateFlow(Event(false))
    val codeError = _codeError.asStateFlow()

    private val _sendAgainEnabled = MutableStateFlow(Event(false))
    val sendAgainEnabled = _sendAgainEnabled.asStateFlow()

    private val _timerRunning = MutableStateFlow(Event(false))
    val timerRunning = _timerRunning.asStateFlow()

    private val _phoneWithMask = MutableStateFlow(Event<String?>(null))
    val phoneWithMask = _phoneWithMask.asStateFlow()

    private val _confirmationPhone = MutableStateFlow(Event<String?>(null))
    val confirmationPhone = _confirmationPhone.asStateFlow()

    /**
     * Holds the raw millisUntilFinished from onTick, so the unit is milliseconds. It is null until
     * the first tick and keeps its last value after the timer stops.
     */
    private val _secondsLeft = MutableStateFlow<Long?>(null)
    val secondsLeft = _secondsLeft.asStateFlow()

    abstract fun setCodeResendTimeout(value: Long)

    abstract fun setCodeResendEnabled(value: Boolean)

    abstract fun onInvalidCode()

    /**
     * The progress flag is cleared in both the success and the failure branch. On success the
     * basket sync listener is attached before completeLogin hands control to the coordinator.
     */
    fun confirmLogin(code: String) {
        _confirmProgress.value = Event(true)
        scope.launch {
            confirmLoginUserUseCase(ConfirmLoginParams(phone, code, checkString))
                .onSuccess {
                    _confirmProgress.value = Event(false)
                    startBasketSync()
                    completeLogin()
                }.onFailure {
                    _confirmProgress.value = Event(false)

                    // The lambda returns true for each exception it handles itself and false for
                    // any other kind, which is left to showError.
                    showError(it, { error ->
                        when (error) {
                            is WrongCodeException -> {
                                _codeError.value = Event(true)
                                onInvalidCode()
                                true
                            }
                            is AttemptsOverException -> {
                                _codeError.value = Event(true)
                                showAttemptsOverDialog()
                                true
                            }
                            is UserBlockedException -> {
                                // The server message is shown when present; the string resource is
                                // used only when the message is null.
                                error.message?.let { message ->
                                    showErrorDialog(UiTextFactory.fromText(message))
                                } ?: showErrorDialog(UiTextFactory.fromRes(R.string.auth_user_blocked))
                                true
                            }
                            else -> false
                        }
                    })
                }
        }
    }

    /**
     * Resend is enabled and the timer is marked active before the request, which also disables
     * send-again while it runs. The pair's first value drives the on-screen countdown and its
     * second value the subclass resend timeout. Each one is applied only when positive, and a
     * failure disables both.
     */
    fun getSecondsForRepeat() {
        setCodeResendEnabled(true)
        setTimerActive(true)
        scope.launch {
            getSecondsForSendCodeAgainUseCase.invoke(phone)
                .onSuccess {
                    if (it.first > 0) {
                        startTimer(TimeConverter.toMillis(it.first))
                    } else {
                        setTimerActive(false)
                    }
                    if (it.second > 0) {
                        setCodeResendTimeout(TimeConverter.toMillis(it.second))
                    } else {
                        setCodeResendEnabled(false)
                    }
                }.onFailure {
                    setCodeResendEnabled(false)
                    setTimerActive(false)
                }
        }
    }

    override fun readArguments(arguments: Bundle) {
        super.readArguments(arguments)
        // A missing phone becomes an empty string, and the confirmation phone and masked phone
        // default to empty strings the same way.
        phone = arguments.getString("arg_phone", "")
        confirmationTimeout = TimeConverter.toMillis(
            arguments.getLong("arg_confirmation_timeout", 0L)
        )
        checkString = arguments.getString("arg_check_string", null)

        _phoneWithMask.value = Event(arguments.getString("arg_phone_with_mask", ""))
        _confirmationPhone.value =
            Event(formatPhone(arguments.getString("arg_confirmation_phone", "")))
    }

    /**
     * For example, "79991234567" becomes "+7 999 123-45-67". A string without 11 consecutive
     * digits does not match and comes back unchanged.
     */
    private fun formatPhone(phone: String): String =
        CODE_INPUT_PHONE_REGEX.replace(phone, CODE_INPUT_PHONE_REPLACEMENT)

    /**
     * A new listener is added on every call, and only the status argument is used.
     */
    private fun observeBasketStatus() {
        basketUseCase.addSyncStatusListener(SyncBasketStatusListener { _, basketStatus ->
            updateBasketSyncStatus(basketStatus)
        }, false)
    }

    /**
     * A running sync or either error state marks the basket as not synced, and completion marks it
     * synced. Null and other statuses leave the stored flag as it was.
     */
    private fun updateBasketSyncStatus(basketStatus: StatusSyncBasketEnum?) {
        when (basketStatus) {
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN,
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR,
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR -> {
                basketPrefs.setBasketSynced(false)
            }
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED -> {
                basketPrefs.setBasketSynced(true)
            }
            else -> {}
        }
    }

    /**
     * Only the positive button exits the screen through the coordinator; any other dismissal
     * leaves the user on it.
     */
    private fun showAttemptsOverDialog() {
        DialogHelper.show(
            this,
            DialogConfig(
                title = UiTextFactory.fromRes(R.string.warning),
                message = UiTextFactory.fromRes(R.string.auth_enter_code_attempts_is_over),
                positiveButtonText = UiTextFactory.fromRes(R.string.ok)
            ) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    leaveScreen()
                }
            }
        )
    }

    private fun showErrorDialog(message: UiText) {
        DialogHelper.show(
            this,
            DialogConfig(
                title = UiTextFactory.fromRes(R.string.warning),
                message = message,
                positiveButtonText = UiTextFactory.fromRes(R.string.ok)
            ) { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    leaveScreen()
                }
            }
        )
    }

    fun leaveScreen() {
        globalCoordinator.exit()
    }

    fun completeLogin() {
        globalCoordinator.finishAuth()
    }

    private fun startBasketSync() {
        observeBasketStatus()
        basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_AUTH)
    }

    /**
     * Any previous timer is cancelled first, so only one countdown runs at a time.
     */
    private fun startTimer(timeInMillis: Long) {
        stopTimer()
        setTimerActive(true)
        countDownTimer = object : CountDownTimer(timeInMillis, COUNTDOWN_TIMER_INTERVAL) {

            override fun onTick(millisUntilFinished: Long) {
                _secondsLeft.value = millisUntilFinished
                // The timer is stopped on the tick with one interval or less remaining. For a
                // 30000 ms timer that is the tick near 1000 ms, so secondsLeft keeps that last
                // value and the timer is cancelled before onFinish would run.
                if (millisUntilFinished <= COUNTDOWN_TIMER_INTERVAL) {
                    stopTimer()
                }
            }

            override fun onFinish() {
                // The null check skips the second stop when onTick has already cleared the timer.
                countDownTimer?.let { stopTimer() }
            }
        }.apply {
            start()
        }
    }

    private fun stopTimer() {
        setTimerActive(false)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The two flows are always opposites: a running countdown disables sending the code again.
     */
    private fun setTimerActive(value: Boolean) {
        _timerRunning.value = Event(value)
        _sendAgainEnabled.value = Event(!value)
    }

    fun resetCodeError() {
        _codeError.value = Event(false)
    }

    private companion object {
        /**
         * The countdown tick period in milliseconds, also used as the threshold at which onTick
         * stops the timer.
         */
        private const val COUNTDOWN_TIMER_INTERVAL = 1000L
        // Формат: +X XXX XXX-XX-XX
        private val CODE_INPUT_PHONE_REGEX = "(\\d)(\\d{3})(\\d{3})(\\d{2})(\\d{2})".toRegex()
        /**
         * The placeholders refer, in order, to the five digit groups captured by the regex above.
         */
        private val CODE_INPUT_PHONE_REPLACEMENT = "+$1 $2 $3-$4-$5"
    }
}

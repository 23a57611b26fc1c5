/*
 * Drives the inbound-call login step on top of BaseLoginConfirmViewModel and exposes each piece of
 * screen state as a read-only StateFlow of Event-wrapped values. startTimer runs a CountDownTimer
 * with one-second ticks that publishes the remaining time and raises the call-requested flag.
 * setLoadingState switches progress, input and hint together. A pending-call flag kept in prefs is
 * set by startCallState, used up once by onCallRequested and cleared by resetCallState.
 */
package com.renrevia.sklad.april.ui.login.inboundCall

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import com.renrevia.sklad.april.ui.login.base.BaseLoginConfirmViewModel
import com.renrevia.sklad.R
import d2.CallState
import e3.Event
import e3.UiText
import h2.DialogConfig
import h2.DialogHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import q1.BasketPrefs
import x3.BasketUseCase
import z1.ConfirmLoginUserUseCase
import z1.GetSecondsForSendCodeAgainUseCase

class LoginByInboundCallViewModel(
        context: Context,
        basketPrefs: BasketPrefs,
        basketUseCase: BasketUseCase,
        getSecondsForSendCodeAgainUseCase: GetSecondsForSendCodeAgainUseCase,
        confirmLoginUserUseCase: ConfirmLoginUserUseCase,
        sharedPreferences: SharedPreferences,
) : BaseLoginConfirmViewModel(context, basketPrefs, basketUseCase, getSecondsForSendCodeAgainUseCase, confirmLoginUserUseCase, sharedPreferences) {
    private var countDownTimer: CountDownTimer? = null
    private val callState = MutableStateFlow(Event(CallState()))
    val callStateFlow = callState.asStateFlow()
    private val loading = MutableStateFlow(Event(false))
    val loadingFlow2 = loading.asStateFlow()
    private val sendAgainEnabled = MutableStateFlow(Event(false))
    val sendAgainEnabledFlow = sendAgainEnabled.asStateFlow()
    private val hintVisible = MutableStateFlow(Event(false))
    val hintVisibleFlow = hintVisible.asStateFlow()
    private val inputEnabled = MutableStateFlow(Event(false))
    val inputEnabledFlow = inputEnabled.asStateFlow()
    private val progress = MutableStateFlow(Event(false))
    val progressFlow2 = progress.asStateFlow()
    /**
     * Holds the remaining milliseconds from the countdown, not seconds, and stays null until the
     * first tick.
     */
    private val secondsLeft = MutableStateFlow<Long?>(null)
    val secondsLeftFlow = secondsLeft.asStateFlow()
    private val callRequested = MutableStateFlow(Event(false))
    val callRequestedFlow = callRequested.asStateFlow()

    override fun showErrorDialog() {
        val secondsLeft = secondsLeftFlow.value
        // Picks the time-is-over message when one second or less was left at the last tick. For
        // example, 800 leads there, while null (no tick yet) or 5000 gives the general
        // inbound-call error.
        val message = if (secondsLeft != null && secondsLeft <= 1000) {
            R.string.auth_step_two_error_inbound_call_time_is_over
        } else {
            R.string.auth_step_two_error_inbound_call
        }

        DialogHelper.showDialog(this, DialogConfig(
            message = UiText.fromResource(message),
            title = UiText.fromResource(R.string.warning),
            positive = UiText.fromResource(R.string.ok)))
    }

    /**
     * Passing true sets progress, send-again and loading to true and turns input and hint off;
     * passing false inverts every one of them.
     */
    override fun setLoadingState(state: Boolean) {
        progress.value = Event(state)
        sendAgainEnabled.value = Event(state)
        loading.value = Event(state)
        inputEnabled.value = Event(!state)
        hintVisible.value = Event(!state)
    }

    override fun startTimer(ms: Long) {
        // Stops any earlier countdown first. Because cancelTimer resets loading to false, loading
        // must be set to true after it.
        cancelTimer()
        setLoadingState(true)
        countDownTimer = object : CountDownTimer(ms, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft.value = millisUntilFinished
                val millinsLeft = getSecondsForSendAgain()
                // Once true it stays true. It becomes true when getSecondsForSendAgain() exceeds
                // the remaining time by 19000 or more; for example, with 60000 and 41000 left,
                // 60000 - 41000 = 19000 gives true.
                callRequested.value = Event(millinsLeft - millisUntilFinished >= 19000 || callRequested.value.content)

                // Stops on the last tick at or under one second; onFinish only cleans up if the
                // timer was not already cancelled here.
                if (millisUntilFinished <= 1000) {
                    cancelTimer()
                }
            }

            override fun onFinish() {
                if (countDownTimer != null) {
                    cancelTimer()
                }
            }
        }.apply {
            start()
        }
    }

    private fun cancelTimer() {
        setLoadingState(false)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun resetCallState() {
        isCallRequested = false
        callState.value = Event(CallState(isCodeAccepted = false, code = codeFlow.value.content))
    }

    fun startCallState() {
        isCallRequested = true
        callState.value = Event(CallState(isCodeAccepted = false, code = codeFlow.value.content))
    }

    /**
     * Acts once per startCallState. The stored flag is cleared, so repeat calls do nothing until
     * startCallState runs again.
     */
    fun onCallRequested() {
        if (isCallRequested) {
            callRequested.value = Event(true)
            isCallRequested = false
            updateCode(null)
        }
    }

    /**
     * Kept under the key isCalled in prefs rather than in a field, so every read and write goes
     * through prefs.
     */
    private var isCallRequested: Boolean
    get() {
        return prefs.getBoolean("isCalled", false)
    }
    set(value) {
        prefs.edit().putBoolean("isCalled", value).apply()
    }

    fun showCallInProgress() {
        callState.value = Event(CallState(isCodeAccepted = true, code = codeFlow.value.content))
    }

    companion object
}

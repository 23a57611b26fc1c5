/*
 * Drives a login confirmation screen on top of BaseLoginConfirmViewModel, exposing ConsumableValue
 * state flows that tell the UI what to show and enable. A call-requested flag kept in
 * SharedPreferences links startCodeInput, finishCodeInput and onCallRequest. setRemainingSeconds
 * runs a one-second countdown that publishes the remaining milliseconds, sets isCalled after 19000
 * ms and re-enables input when it stops. onCodeInvalid picks its message from the last remaining
 * time.
 */
package app.di.injector

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer
import app.basket.BasketSyncManager
import app.login.BaseLoginConfirmViewModel
import app.storage.BasketSyncStore
import app.store.ConsumableValue
import app.store.ofResource
import com.renrevia.sklad.R
import dialog.AlertDialogConfig
import dialog.showAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.ConfirmLoginUseCase
import login.PhoneLimitUseCase
import screens.CallData

class SmsCodeViewModel(
    context: Context,
    basketPrefs: BasketSyncStore,
    basketUseCase: BasketSyncManager,
    getSecondsForSendCodeAgainUseCase: PhoneLimitUseCase,
    confirmLoginUserUseCase: ConfirmLoginUseCase,
    sharedPreferences: SharedPreferences,
) : BaseLoginConfirmViewModel(
    context,
    basketPrefs,
    basketUseCase,
    getSecondsForSendCodeAgainUseCase,
    confirmLoginUserUseCase,
    sharedPreferences,
) {

    companion object {
        /**
         * SharedPreferences key for the flag written by saveCallRequested and read by
         * isCallRequested.
         */
        private const val IS_CALLED = "isCalled"
        /**
         * Milliseconds: onCodeInvalid treats 1000 or less remaining as timed out.
         */
        private const val EPS = 1000L
    }

    /**
     * The running ResendTimer, or null; setRemainingSeconds and stopTimer2 keep at most one alive.
     */
    private var countDownTimer2: CountDownTimer? = null

    /**
     * isNeedCall is true only after onCodeRejected, and the other setters emit false with the
     * current confirmation phone.
     */
    private val options = MutableStateFlow(ConsumableValue(CallData()))

    val codeStateFlow = options.asStateFlow()

    // default: false
    private val repeatLoading = MutableStateFlow(ConsumableValue(false))
    val loadingFlow = repeatLoading.asStateFlow()

    // default: false
    private val enableBtn = MutableStateFlow(ConsumableValue(false))
    val buttonEnabledFlow = enableBtn.asStateFlow()

    // default: false
    private val enableRepeatBtn = MutableStateFlow(ConsumableValue(false))
    val resendEnabledFlow = enableRepeatBtn.asStateFlow()


    // default: false
    private val enableCodeInput = MutableStateFlow(ConsumableValue(false))
    val codeInputEnabledFlow = enableCodeInput.asStateFlow()

    // default: false
    private val progressFlow = MutableStateFlow(ConsumableValue(false))
    val progressFlow2 = progressFlow.asStateFlow()

    // default: null
    private val secondsLeft = MutableStateFlow<Long?>(null)
    /**
     * Holds milliseconds, because onTick stores millisUntilFinished; it stays null until the first
     * tick.
     */
    val secondsLeftFlow: StateFlow<Long?> = secondsLeft.asStateFlow()

    // default: false
    private val isCalled = MutableStateFlow(ConsumableValue(false))
    val isCalledFlow = isCalled.asStateFlow()


    fun finishCodeInput(){
        saveCallRequested(false)
        options.value = ConsumableValue(CallData(
            isNeedCall = false,
            confirmationPhone = confirmationPhone.value.peek()
        ))
    }

    fun startCodeInput(){
        saveCallRequested(true)
        options.value = ConsumableValue(CallData(
            isNeedCall = false,
            confirmationPhone = confirmationPhone.value.peek()
        ))
    }

    /**
     * Acts only when the stored flag is true, and clears it before confirmLogin(null), so a
     * repeated call does nothing until startCodeInput sets it again.
     */
    fun onCallRequest(){
        if(isCallRequested()) {
            isCalled.value = ConsumableValue(true)
            saveCallRequested(false)
            confirmLogin(null)
        }
    }

    override fun onCodeInvalid() {
        val timeLeft = secondsLeftFlow.value
        // If no tick has happened yet (null), the general message is shown; for example, 800 left
        // gives the time-over message and 5000 gives the general one.
        val errorMessage = if (timeLeft != null && timeLeft <= EPS) {
            R.string.auth_step_two_error_inbound_call_time_is_over
        } else {
            R.string.auth_step_two_error_inbound_call
        }
        showAlert(
            AlertDialogConfig(
                title = ofResource(R.string.warning),
                message = ofResource(errorMessage),
                positiveButtonText = ofResource(R.string.ok)
            )
        )
    }

    /**
     * With true, the progress, enableBtn and repeatLoading flows turn on and code input and resend
     * are disabled; false does the reverse.
     */
    override fun setRepeatLoading(loading: Boolean){
        progressFlow.value = ConsumableValue(loading)
        enableBtn.value = ConsumableValue(loading)
        repeatLoading.value = ConsumableValue(loading)
        enableCodeInput.value = ConsumableValue(!loading)
        enableRepeatBtn.value = ConsumableValue(!loading)
    }

    /**
     * Any running timer is stopped first so that only one counts down, and loading stays on until
     * stopTimer2 releases it.
     */
    override fun setRemainingSeconds(millisInFuture: Long) {
        stopTimer2()
        setRepeatLoading(true)
        countDownTimer2 = ResendTimer(millisInFuture).start()
    }

    private inner class ResendTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {
        override fun onFinish() {
            // Skips the work when a tick has already stopped and cleared the timer.
            if(countDownTimer2!=null){
                stopTimer2()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            secondsLeft.value = millisUntilFinished
            // Becomes true once confirmationTimeout minus the remaining time reaches 19000, for
            // example 60000 - 41000 = 19000; OR-ing with the old value keeps it true afterwards.
            isCalled.value = ConsumableValue(confirmationTimeout- millisUntilFinished >= 19000L ||
                    isCalled.value.peek())
            // Stops at 1000 ms or less instead of waiting for onFinish.
            if (millisUntilFinished <= 1000L) { // last second
                stopTimer2()
            }
        }
    }

    /**
     * secondsLeft is not reset here, so onCodeInvalid still reads the last ticked value.
     */
    private fun stopTimer2() {
        setRepeatLoading(false)
        countDownTimer2?.cancel()
        countDownTimer2 = null
    }

    private fun isCallRequested() = sharedPreferences.getBoolean(IS_CALLED, false)

    private fun saveCallRequested(saveToSharedPreferences: Boolean) {
        sharedPreferences.edit().putBoolean(IS_CALLED, saveToSharedPreferences).apply()
    }

    fun onCodeRejected(){
        options.value = ConsumableValue(CallData(
            isNeedCall = true,
            confirmationPhone = confirmationPhone.value.peek()
        ))
    }
}

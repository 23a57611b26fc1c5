/*
 * Runs the code-confirmation step of a phone login. readArguments stores the phone, check string,
 * timeout and display numbers. confirmLogin sends the entered code through the confirm use case;
 * on success it starts an auth basket sync and opens the main screen, and on failure it maps known
 * errors to dialogs or an invalid-code callback. A resend countdown, started from the phone limit
 * use case, publishes remaining milliseconds and keeps timerActive and canResend opposite.
 * readArguments must run before confirmLogin or fetchSecondsForRepeat, because both read the
 * stored phone.
 */
package app.login

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import app.basket.BasketSyncManager
import errors.ConnectionLostException
import errors.UserBlockedException
import app.error2.StorageException
import app.storage.BasketSyncStore
import app.store.ConsumableValue
import app.store.TimeConverter
import app.store.UiText
import app.store.ofResource
import app.store.ofText
import app.ui.base.ErrorHandlingViewModel
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum
import com.renrevia.sklad.data.entity.basket.SyncBasketStatusListener
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum
import dialog.AlertDialogConfig
import dialog.showAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import login.ConfirmLoginParams
import login.ConfirmLoginUseCase
import login.PhoneLimitUseCase

/**
 * Subclasses supply the UI reactions: onCodeInvalid after a StorageException, setRemainingSeconds
 * with a converted duration, and setRepeatLoading around the resend-limit request.
 */
abstract class BaseLoginConfirmViewModel(
    private val context: Context,
    private val basketPrefs : BasketSyncStore,
    private val basketUseCase: BasketSyncManager,
    private val getSecondsForSendCodeAgainUseCase: PhoneLimitUseCase,
    private val confirmLoginUserUseCase: ConfirmLoginUseCase,
    protected val sharedPreferences: SharedPreferences,
) : ErrorHandlingViewModel() {

    /**
     * Each UI state is wrapped in ConsumableValue, and every change assigns a new wrapper.
     */
    private val confirmInProgressMutable = MutableStateFlow(ConsumableValue(false))
    val confirmInProgressFlow : StateFlow<ConsumableValue<Boolean>> = confirmInProgressMutable.asStateFlow()

    private val errorMutable = MutableStateFlow(ConsumableValue(false))
    val errorFlow : StateFlow<ConsumableValue<Boolean>> = errorMutable.asStateFlow()

    private val canResendMutable = MutableStateFlow(ConsumableValue(false))
    val canResend : StateFlow<ConsumableValue<Boolean>> = canResendMutable.asStateFlow()

    private val timerActiveMutable = MutableStateFlow(ConsumableValue(false))
    val timerActive : StateFlow<ConsumableValue<Boolean>> = timerActiveMutable.asStateFlow()

    private val phoneWithMaskMutable = MutableStateFlow<ConsumableValue<String?>>(ConsumableValue(null))
    val phoneWithMask : StateFlow<ConsumableValue<String?>> = phoneWithMaskMutable.asStateFlow()
    private val confirmationPhoneMutable = MutableStateFlow<ConsumableValue<String?>>(ConsumableValue(null))
    val confirmationPhone : StateFlow<ConsumableValue<String?>> = confirmationPhoneMutable.asStateFlow()

    /**
     * Despite the name, this carries milliseconds, because ResendCountDownTimer.onTick assigns
     * millisUntilFinished.
     */
    private val secondsMutable = MutableStateFlow<Long?>(null)
    val secondsFlow : StateFlow<Long?> = secondsMutable.asStateFlow()

    /**
     * Holds the argument value after TimeConverter.toMillis, or 0 when the argument is absent.
     */
    protected var confirmationTimeout: Long = 0
        private set
    private var checkString: String? = null
    /**
     * Passed to openNextScreen as needResetBackStack after a successful confirmation.
     */
    private var needStartOrder = false

    private var countDownTimer: CountDownTimer? = null

    private var phone: String = ""

    abstract fun onCodeInvalid()
    abstract fun setRemainingSeconds(millis: Long)
    abstract fun setRepeatLoading(loading: Boolean)

    /**
     * Any running timer is stopped first, so two timers never write to the same flows.
     */
    private fun startTimer(ms: Long) {
        stopTimer()
        setTimerActive(true)
        @Suppress("LeakingThis")
        countDownTimer = ResendCountDownTimer(ms).apply { start() }
    }

    private fun stopTimer() {
        setTimerActive(false)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The in-progress flag is cleared in both branches before any navigation, dialog or callback
     * runs.
     */
    fun confirmLogin(code: String?) {
        confirmInProgressMutable.value = ConsumableValue(true)
        scope.launch {
            // checkString is null when the argument was not supplied.
            confirmLoginUserUseCase(ConfirmLoginParams(phone, code, checkString))
                .onSuccess {
                    confirmInProgressMutable.value = ConsumableValue(false)
                    startBasketSyncAfterLogin()
                    openNextScreen(needStartOrder)
                }
                .onFailure {
                    confirmInProgressMutable.value = ConsumableValue(false)
                    // Returning true marks the error as handled here. Any other error type returns
                    // false.
                    handleError(it, { error ->
                        when (error) {
                            is StorageException -> {
                                errorMutable.value = ConsumableValue(true)
                                onCodeInvalid()
                                true
                            }
                            is ConnectionLostException -> {
                                errorMutable.value = ConsumableValue(true)
                                showAttemptsOverDialog()
                                true
                            }
                            is UserBlockedException -> {
                                // Uses the error's own message when present and falls back to the
                                // generic blocked-user string. Unlike the two cases above, the
                                // error flag is not raised.
                                val message = error.message
                                if (message != null) {
                                    showErrorDialog(ofText(message))
                                } else {
                                    showErrorDialog(ofResource(R.string.auth_user_blocked))
                                }
                                true
                            }
                            else -> false
                        }
                    })
                }
        }
    }

    /**
     * Every successful confirmation attaches a new listener.
     */
    private fun subscribeBasketSync() {
        val listener = SyncBasketStatusListener { _, statusSyncBasketEnum ->
            handleSyncStatus(statusSyncBasketEnum)
        }
        basketUseCase.attachStatusListener(listener, false)
    }

    /**
     * COMPLETED stores the basket as synced. RUN, ERROR and SESSION_ERROR store it as not synced.
     * Null or any other status leaves the stored flag unchanged.
     */
    private fun handleSyncStatus(ssbe: StatusSyncBasketEnum?) {
        when (ssbe) {
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED -> {
                basketPrefs.setBasketSynced(true)
            }
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR -> {
                basketPrefs.setBasketSynced(false)
            }
            else -> { }
        }
    }

    /**
     * The timer is marked active before the request, so resend stays disabled while the limit is
     * being fetched.
     */
    fun fetchSecondsForRepeat() {
        setRepeatLoading(true)
        setTimerActive(true)
        scope.launch {
            getSecondsForSendCodeAgainUseCase(phone)
                .onSuccess {
                    // first is the wait before a resend. A value of 60 starts a countdown of
                    // TimeConverter.toMillis(60), and 0 or less re-enables resend at once.
                    val seconds = it.first
                    if (seconds > 0) {
                        startTimer(TimeConverter.toMillis(seconds))
                    } else {
                        setTimerActive(false)
                    }
                    // Repeat loading is cleared here only when second is not positive. Otherwise
                    // setRemainingSeconds receives the converted value.
                    val qr = it.second
                    if (qr > 0) {
                        setRemainingSeconds(TimeConverter.toMillis(qr))
                    } else {
                        setRepeatLoading(false)
                    }
                }
                .onFailure {
                    // On failure the resend button becomes available again.
                    setRepeatLoading(false)
                    setTimerActive(false)
                }
        }
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)

        // Missing arguments default to an empty phone, a zero timeout, a null check string and a
        // false NEED_START_ORDER.
        phone = args.getString("arg_phone", "")
        confirmationTimeout = TimeConverter.toMillis(args.getLong("arg_confirmation_timeout", 0L))
        checkString = args.getString("arg_check_string", null)
        phoneWithMaskMutable.value = ConsumableValue(args.getString("arg_phone_with_mask", ""))
        val confirmationPhone = args.getString("arg_confirmation_phone", "")
        val confirmationPhoneFormatted = confirmationPhone.formatPhone()
        confirmationPhoneMutable.value = ConsumableValue(confirmationPhoneFormatted)
        needStartOrder = args.getBoolean("NEED_START_ORDER", false)
    }

    // Turns an 11-digit number into "+X XXX XXX-XX-XX"
    private fun String.formatPhone(): String {
        // The pattern has no anchors, so the first run of 11 digits is reformatted and the
        // surrounding text is kept. Input with fewer than 11 consecutive digits comes back
        // unchanged, for example "79991234567" becomes "+7 999 123-45-67".
        val pattern = "(\\d)(\\d{3})(\\d{3})(\\d{2})(\\d{2})"
        return pattern.toRegex().replace(this, "+$1 $2 $3-$4-$5")
    }

    private fun startBasketSyncAfterLogin() {
        // The listener is attached before startSync, so statuses from this sync reach
        // handleSyncStatus.
        subscribeBasketSync()
        basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_AUTH)
    }

    fun clearError() {
        // Resets the flag raised by the StorageException and ConnectionLostException branches.
        errorMutable.value = ConsumableValue(false)
    }

    private fun showAttemptsOverDialog() {
        showAlert(
            AlertDialogConfig(
                title = ofResource(R.string.warning),
                message = ofResource(R.string.auth_enter_code_attempts_is_over),
                positiveButtonText = ofResource(R.string.ok),
                callback = {
                    if (it == DialogInterface.BUTTON_POSITIVE) {
                        onDialogDismissed()
                    }
                }
            )
        )
    }

    private fun showErrorDialog(message: UiText) {
        showAlert(
            AlertDialogConfig(
                title = ofResource(R.string.warning),
                message = message,
                positiveButtonText = ofResource(R.string.ok),
                callback = {
                    if (it == DialogInterface.BUTTON_POSITIVE) {
                        onDialogDismissed()
                    }
                }
            )
        )
    }

    /**
     * canResend is always the inverse of timerActive.
     */
    private fun setTimerActive(active: Boolean) {
        timerActiveMutable.value = ConsumableValue(active)
        canResendMutable.value = ConsumableValue(!active)
    }

    /**
     * Reached from either dialog's positive button. Other buttons do not navigate.
     */
    fun onDialogDismissed() {
        globalCoordinator.openHome()
    }
    fun openNextScreen(needResetBackStack: Boolean) {
        globalCoordinator.openMain(needResetBackStack)
    }

    /**
     * Ticks once per second and publishes the remaining milliseconds to secondsFlow.
     */
    @Suppress("LeakingThis")
    private inner class ResendCountDownTimer(timeMillis: Long) : CountDownTimer(timeMillis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            secondsMutable.value = millisUntilFinished
            // Stops on the tick at or below one second instead of waiting for onFinish, so the
            // last published value is that tick's remainder, not 0. For example, a 60000 ms timer
            // stops at roughly its final 1000 ms tick.
            if (millisUntilFinished <= 1000L)
                stopTimer()
        }

        override fun onFinish() {
            // After stopTimer has cleared countDownTimer on a tick, this check skips a second
            // stop.
            if (countDownTimer != null)
                stopTimer()
        }
    }

}

/*
 * View model for confirming a login by SMS that keeps the Play services SMS Retriever listening
 * for the code message. It passes every constructor dependency to the base confirmation view
 * model. Its own logic is a retry loop: restartConnectToSMSApi starts the retriever, and each
 * failed start schedules another call one second later.
 */
package app.login.sms

import android.content.Context
import android.content.SharedPreferences
import app.basket.BasketSyncManager
import app.login.BaseLoginConfirmViewModel
import app.storage.BasketSyncStore
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.ConfirmLoginUseCase
import login.PhoneLimitUseCase

class LoginBySmsViewModel(
    context: Context,
    basketPrefs: BasketSyncStore,
    basketUseCase: BasketSyncManager,
    getSecondsForSendCodeAgainUseCase: PhoneLimitUseCase,
    confirmLoginUserUseCase: ConfirmLoginUseCase,
    sharedPreferences: SharedPreferences
) : BaseLoginConfirmViewModel(
    context,
    basketPrefs,
    basketUseCase,
    getSecondsForSendCodeAgainUseCase,
    confirmLoginUserUseCase,
    sharedPreferences
) {
    /**
     * The retriever client is created once from the context given to the constructor and reused by
     * every restart.
     */
    private val client = SmsRetriever.getClient(context)

    fun restartConnectToSMSApi() {
        // Only failure is observed here; a successful start triggers nothing in this class.
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnFailureListener {
            exception ->
            onRetrieverFailure(exception)
        }
    }

    // Tries to start the SMS retriever again one second after a failure.
    private fun onRetrieverFailure(exception: Exception) {
        scope.launch {
            delay(1000)
            // Calling back into restartConnectToSMSApi makes the loop unbounded: persistent
            // failures retry every second for as long as scope keeps running its coroutines.
            restartConnectToSMSApi()
        }
    }

    override fun setRemainingSeconds(seconds: Long) {
    }

    override fun setRepeatLoading(isRepeat: Boolean) {
    }

    override fun onCodeInvalid() {
    }
}

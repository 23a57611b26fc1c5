/*
 * Confirms login for the SMS flow on top of BaseLoginConfirmViewModel. It starts the Google Play
 * services SMS Retriever and, whenever starting fails, tries again one second later. Its timer,
 * loading and error-dialog hooks are left empty.
 */
package com.renrevia.sklad.april.ui.login.sms

import android.content.Context
import android.content.SharedPreferences
import com.renrevia.sklad.april.ui.login.base.BaseLoginConfirmViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import q1.BasketPrefs
import com.google.android.gms.tasks.Task
import x3.BasketUseCase
import z1.ConfirmLoginUserUseCase
import z1.GetSecondsForSendCodeAgainUseCase

class LoginBySmsViewModel(
    context: Context,
    basketPrefs: BasketPrefs,
    basketUseCase: BasketUseCase,
    getSecondsForSendCodeAgainUseCase: GetSecondsForSendCodeAgainUseCase,
    confirmLoginUserUseCase: ConfirmLoginUserUseCase,
    sharedPreferences: SharedPreferences,
) : BaseLoginConfirmViewModel(context, basketPrefs, basketUseCase, getSecondsForSendCodeAgainUseCase = getSecondsForSendCodeAgainUseCase, confirmLoginUserUseCase, sharedPreferences) {

    private val smsClient = SmsRetriever.getClient(context)


    fun restartConnectToSMSApi() {
        val task: Task<Void> = smsClient.startSmsRetriever()
        task.addOnFailureListener { e -> reportSmsRetrieverError(e) }
    }

    private fun reportSmsRetrieverError(e: Exception) {
        // Runs on the base class scope. Each new failure schedules another attempt, so a lasting
        // failure retries about once a second with no cap.
        scope.launch {
            delay(1000) // повторный запуск через секунду
            restartConnectToSMSApi()
        }

    }

    override fun startTimer(ms: Long) {
        // нет таймера
    }

    override fun setLoadingState(state: Boolean) {
    }

    override fun showErrorDialog() {
    }
}

/*
 * Starts the Google Play services SMS Retriever for the login code screen. When starting it fails,
 * it schedules another start after one second in the coroutine scope that scope() returns. Each
 * failure schedules a new attempt, so retries go on for as long as starts keep failing and that
 * scope is active.
 */
package com.renrevia.sklad.april.ui.login

import android.content.Context

import auth.ConfirmLoginUserUseCase
import auth.GetSecondsForSendCodeAgainUseCase
import auth.SendLoginPhoneUserUseCase

import basket.BasketUseCase

import com.google.android.gms.auth.api.phone.SmsRetriever

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import prefs.BasketPrefs

class LoginEnterCodeViewModel(
    context: Context,
    basketPrefs: BasketPrefs,
    basketUseCase: BasketUseCase,
    getSecondsForSendCodeAgainUseCase: GetSecondsForSendCodeAgainUseCase,
    sendLoginPhoneUserUseCase: SendLoginPhoneUserUseCase,
    confirmLoginUserUseCase: ConfirmLoginUserUseCase)
    : LoginEnterCodeViewModelBase(context, basketPrefs, basketUseCase, getSecondsForSendCodeAgainUseCase, sendLoginPhoneUserUseCase, confirmLoginUserUseCase)
{
    /**
     * Created once from the constructor's context and reused for every start and retry.
     */
    private val client = SmsRetriever.getClient(context);

    override fun startSmsRetriever() {
        val task = client.startSmsRetriever();
        task.addOnFailureListener{ onSmsRetrieverFailure(it) }
    }

    // Retries starting the SMS retriever one second after a failure
    private fun onSmsRetrieverFailure(e:java.lang.Exception) {
        scope().launch {
            // delay suspends the coroutine rather than blocking the thread, and it stops the retry
            // if the scope is cancelled.
            delay(1000);
            startSmsRetriever();
        }
    }
}

/*
 * Confirms login for the call flow on top of BaseLoginConfirmViewModel. All three hooks it
 * overrides (startTimer, setLoadingState and showErrorDialog) have empty bodies here. Whatever the
 * base class does through them starts no timer, changes no loading state and shows no dialog.
 */
package com.renrevia.sklad.april.ui.login.call

import android.content.Context
import android.content.SharedPreferences
import com.renrevia.sklad.april.ui.login.base.BaseLoginConfirmViewModel
import q1.BasketPrefs
import x3.BasketUseCase
import z1.ConfirmLoginUserUseCase
import z1.GetSecondsForSendCodeAgainUseCase

class LoginByCallViewModel(
    context: Context,
    basketPrefs: BasketPrefs,
    basketUseCase: BasketUseCase,
    getSecondsForSendCodeAgainUseCase: GetSecondsForSendCodeAgainUseCase,
    confirmLoginUserUseCase: ConfirmLoginUserUseCase,
    sharedPreferences: SharedPreferences,
) : BaseLoginConfirmViewModel(context, basketPrefs, basketUseCase, getSecondsForSendCodeAgainUseCase, confirmLoginUserUseCase, sharedPreferences)
{

    public override fun startTimer(ms: Long) {
        // нет таймер
    }

    public override fun setLoadingState(state: Boolean) {
    }

    override fun showErrorDialog() {
    }
}

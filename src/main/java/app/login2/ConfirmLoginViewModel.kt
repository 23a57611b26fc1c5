/*
 * A login confirmation view model that hands every constructor dependency straight to
 * BaseLoginConfirmViewModel and overrides three of its hooks with empty bodies, so when the base
 * class reports an invalid code, a repeat-loading change or remaining seconds, nothing happens
 * here.
 */
package app.login2

import android.content.Context
import android.content.SharedPreferences
import app.basket.BasketSyncManager
import app.login.BaseLoginConfirmViewModel
import app.storage.BasketSyncStore
import login.ConfirmLoginUseCase
import login.PhoneLimitUseCase

class ConfirmLoginViewModel(
    context: Context,
    basketPrefs: BasketSyncStore,
    basketUseCase: BasketSyncManager,
    getSecondsForSendCodeAgainUseCase: PhoneLimitUseCase,
    confirmLoginUserUseCase: ConfirmLoginUseCase,
    sharedPreferences: SharedPreferences
) : BaseLoginConfirmViewModel(
    context, basketPrefs, basketUseCase, getSecondsForSendCodeAgainUseCase, confirmLoginUserUseCase, sharedPreferences
) {
    override fun onCodeInvalid() {
    }

    override fun setRepeatLoading(repeatLoading: Boolean) {
    }

    override fun setRemainingSeconds(seconds: Long) {
    }
}

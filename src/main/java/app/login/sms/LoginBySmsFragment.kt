/*
 * Runs the SMS login step. While the fragment is started, a receiver waits for the SMS retriever's
 * broadcast and fills the code input, and each entered code goes to the view model's confirmLogin.
 * observeViewModel copies the view model's flows onto the layout, and every exit, the resend
 * button included, goes back to the previous screen.
 */
package app.login.sms

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.core.view.isVisible
import app.databinding.LoginBySmsBinding
import app.presenter3.BaseFragment
import app.sms.SmsRetrieverReceiver
import app.ui.formatDurationLocalized
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.customView.CodeEditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import di.AppInjector

/**
 * Login, second step by SMS: the SMS retriever is started and the typed code confirmed; the
 * resend is offered once the timer has run out. Arguments: see PhoneAuthScreen.
 */
class LoginBySmsFragment : BaseFragment<LoginBySmsViewModel, LoginBySmsBinding>() {

    /** The SMS retriever's message puts its code into the code input, which confirms it. */
    private val smsReceiver = SmsRetrieverReceiver(object : SmsRetrieverReceiver.SmsListener {
        override fun onCodeReceived(code: String?) {
            // A null or empty code leaves the input untouched.
            if (!code.isNullOrEmpty()) getBinding().codeInput.setCode(code)
        }

        override fun onTimeout() {
            // On timeout the view model is asked to reconnect, which is the same call
            // setupListeners makes.
            viewModel.restartConnectToSMSApi()
        }
    })

    override fun onStart() {
        super.onStart()
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From API 33 a receiver registered at runtime must declare whether it is exported. It is
        // exported because the broadcast comes from another app, and SEND_PERMISSION limits who
        // may send it.
        if (Build.VERSION.SDK_INT >= 33) {
            requireContext().registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            requireContext().registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    override fun onStop() {
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        requireContext().unregisterReceiver(smsReceiver)
        super.onStop()
    }

    override fun inflateBinding(): LoginBySmsBinding = LoginBySmsBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<LoginBySmsViewModel> = LoginBySmsViewModel::class.java

    override fun setupListeners() {
        viewModel.restartConnectToSMSApi()
        viewModel.fetchSecondsForRepeat()
        getBinding().codeInput.setOnCodeEnteredListener(object : CodeEditText.OnCodeEnteredListener {
            override fun onCodeCleared() {
                viewModel.clearError()
            }

            override fun onCodeEntered(code: CharSequence) {
                viewModel.confirmLogin(code.toString())
            }
        })
        // The phone screen lies under this one: a new code is requested there.
        getBinding().backButton.setOnClickListener { goBack() }
        getBinding().editPhone.setOnClickListener { goBack() }
        getBinding().repeatButton.setOnClickListener { goBack() }
    }

    /**
     * Leaves through the activity's back dispatcher, so any registered back callback runs just as
     * for a real back press.
     */
    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each flow gets its own doInScopeCreated block, because collect suspends and a second
        // collect in the same block would wait for the first flow to end.
        doInScopeCreated {
            viewModel.confirmInProgressFlow.collect {
                it.consumeWith { loading -> getBinding().progressBar.isVisible = loading }
            }
        }
        doInScopeCreated {
            viewModel.errorFlow.collect {
                it.consumeWith { error ->
                    getBinding().codeErrorTitle.isVisible = error
                    getBinding().codeInput.setError(error)
                }
            }
        }
        doInScopeCreated {
            viewModel.canResend.collect {
                it.consumeWith { canResend -> getBinding().repeatButton.isVisible = canResend }
            }
        }
        doInScopeCreated {
            viewModel.timerActive.collect {
                it.consumeWith { active -> getBinding().sendAgainTimer.isVisible = active }
            }
        }
        doInScopeCreated {
            viewModel.phoneWithMask.collect {
                it.consumeWith { phone -> getBinding().phone.text = phone }
            }
        }
        doInScopeCreated {
            viewModel.secondsFlow.collect { millis ->
                getBinding().sendAgainTimer.text = millis?.let {
                    // The value is in milliseconds and is cut to whole seconds before formatting,
                    // e.g. 90500 to 90; a null value clears the timer text.
                    getString(R.string.auth_sms_not_enough_time, requireContext().formatDurationLocalized(it / 1000))
                }
            }
        }
    }
}

/*
 * Runs the call login step with ConfirmLoginViewModel: each entered code goes to confirmLogin, and
 * observeViewModel copies the progress, error, resend, timer, masked phone and remaining-time
 * flows onto the layout. Unlike the SMS step, it registers no receiver, so the code comes only
 * from typing. Each exit, the resend button included, goes back to the previous screen.
 */
package app.login2

import androidx.core.view.isVisible
import app.databinding.LoginByCallBinding
import app.presenter3.BaseFragment
import app.ui.formatDurationLocalized
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.customView.CodeEditText
import di.AppInjector

/**
 * Login, second step by a call: the digits of the calling number are typed and confirmed; the
 * resend is offered once the timer has run out. Arguments: see PhoneAuthScreen.
 */
class LoginByCallFragment : BaseFragment<ConfirmLoginViewModel, LoginByCallBinding>() {

    override fun inflateBinding(): LoginByCallBinding = LoginByCallBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<ConfirmLoginViewModel> = ConfirmLoginViewModel::class.java

    override fun setupListeners() {
        // Only the resend countdown is requested here; there is no SMS API to connect.
        viewModel.fetchSecondsForRepeat()
        getBinding().codeInput.setOnCodeEnteredListener(object : CodeEditText.OnCodeEnteredListener {
            override fun onCodeCleared() {
                // Clearing the code also clears the shown error, so a new attempt starts without
                // the old message.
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

    private fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        doInScopeCreated {
            viewModel.confirmInProgressFlow.collect {
                it.consumeWith { loading -> getBinding().progressBar.isVisible = loading }
            }
        }
        doInScopeCreated {
            viewModel.errorFlow.collect {
                // The same Boolean shows the error title and marks the input, so the two always
                // agree.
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
                    // Milliseconds are cut to whole seconds before formatting, e.g. 45500 to 45; a
                    // null value clears the text.
                    getString(R.string.auth_call_not_enough_time, requireContext().formatDurationLocalized(it / 1000))
                }
            }
        }
    }
}

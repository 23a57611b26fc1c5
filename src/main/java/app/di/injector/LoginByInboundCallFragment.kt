/*
 * Drives the inbound-call login step from SmsCodeViewModel. The confirmation phone arrives through
 * a flow, is shown and kept in a field that the dial intent reads later. The call, un-call and
 * called buttons forward to the view model, and three other buttons go back through the activity's
 * back dispatcher. Each remaining flow sets one view's visibility, enabled state or text.
 * secondsLeftFlow carries milliseconds, which are turned into whole seconds for the countdown
 * text.
 */
package app.di.injector

import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import app.databinding.LoginByInboundCallBinding
import app.eshop.ads.AnalyticsScreen
import app.eshop.ads.TrackingManager
import app.presenter3.BaseFragment
import app.ui.formatDurationLocalized
import com.renrevia.sklad.R
import di.AppInjector

/**
 * Login, second step by an inbound call: the user calls the shown number, then says so, and the
 * login is confirmed without a code. Arguments: see PhoneAuthScreen.
 */
class LoginByInboundCallFragment : BaseFragment<SmsCodeViewModel, LoginByInboundCallBinding>() {

    /**
     * Set by ScreenMembersInjector.
     */
    lateinit var trackingManager: TrackingManager

    /**
     * Filled in by the confirmationPhone flow and read when the call button is pressed; until then
     * the dial intent carries no number.
     */
    private var confirmationPhone: String? = null

    override fun inflateBinding(): LoginByInboundCallBinding =
        LoginByInboundCallBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<SmsCodeViewModel> = SmsCodeViewModel::class.java

    override fun onResume() {
        super.onResume()
        trackingManager.trackScreenView(AnalyticsScreen.LOGIN_SECOND_STEP)
    }

    override fun setupListeners() {
        // Requested in setupListeners, so each view setup asks for the wait time again.
        viewModel.fetchSecondsForRepeat()
        getBinding().callButton.setOnClickListener {
            // Code input starts before the dialer opens. ACTION_DIAL only fills in the number, and
            // the user places the call.
            viewModel.startCodeInput()
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${confirmationPhone.orEmpty()}")))
        }
        getBinding().unCallButton.setOnClickListener { viewModel.finishCodeInput() }
        // The called button reports that the call was made, which confirms the login without a
        // code.
        getBinding().calledButton.setOnClickListener { viewModel.onCallRequest() }
        // The phone screen lies under this one: a new request is made there.
        getBinding().backButton.setOnClickListener { goBack() }
        getBinding().editPhone.setOnClickListener { goBack() }
        getBinding().repeatButton.setOnClickListener { goBack() }
    }

    private fun goBack() {
        // Goes through the back dispatcher, so registered back callbacks run as they do for the
        // system back; a detached fragment with no activity does nothing.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        doInScopeCreated {
            viewModel.confirmationPhone.collect {
                it.consumeWith { phone ->
                    confirmationPhone = phone
                    // The field and the shown text are updated together, so the dialled number
                    // matches what is on screen.
                    getBinding().callText.text = phone
                }
            }
        }
        doInScopeCreated {
            viewModel.codeStateFlow.collect {
                it.consumeWith { data ->
                    // After a rejected call the user is asked to call again.
                    getBinding().unCallButton.isVisible = data.isNeedCall
                    // The un-call text is taken from the code state's own phone, not from the
                    // confirmationPhone flow.
                    getBinding().unCallText.text = data.confirmationPhone
                }
            }
        }
        doInScopeCreated {
            viewModel.confirmInProgressFlow.collect {
                it.consumeWith { loading -> getBinding().progressBar.isVisible = loading }
            }
        }
        doInScopeCreated {
            viewModel.buttonEnabledFlow.collect {
                it.consumeWith { enabled -> getBinding().callButton.isEnabled = enabled }
            }
        }
        doInScopeCreated {
            viewModel.isCalledFlow.collect {
                it.consumeWith { called -> getBinding().calledButton.isVisible = called }
            }
        }
        doInScopeCreated {
            viewModel.resendEnabledFlow.collect {
                it.consumeWith { enabled -> getBinding().repeatButton.isVisible = enabled }
            }
        }
        doInScopeCreated {
            viewModel.codeInputEnabledFlow.collect {
                it.consumeWith { enabled -> getBinding().buttonView.isEnabled = enabled }
            }
        }
        doInScopeCreated {
            viewModel.loadingFlow.collect {
                // The timer text is visible only while this flow reports loading.
                it.consumeWith { loading -> getBinding().sendAgainTimer.isVisible = loading }
            }
        }
        doInScopeCreated {
            // Null clears the timer text and hides time-is-over. For example, 45000 ms shows 45
            // seconds; 1500 ms shows 1 second with time-is-over hidden; 1000 ms shows 1 second
            // with time-is-over shown.
            viewModel.secondsLeftFlow.collect { millis ->
                getBinding().sendAgainTimer.text = millis?.let {
                    // Integer division drops the leftover milliseconds, so 1999 ms is shown as 1
                    // second.
                    getString(R.string.auth_inbound_call_not_enough_time, requireContext().formatDurationLocalized(it / 1000))
                }
                // The time to call has run out once one second or less is left.
                getBinding().timeIsOver.isVisible = millis != null && millis <= 1000L
            }
        }
    }
}

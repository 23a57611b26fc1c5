/*
 * Wires the first login screen to LoginEnterPhoneViewModel. The agreement checkbox writes a
 * ConsumableValue into agreementAccepted. The continue button runs phone validation and passes the
 * raw and masked numbers to sendLoginPhone. Three flows drive the progress bar, the enabled state
 * of continue and the agreement text, each read with peek.
 */
package app.di.inject

import androidx.core.view.isVisible
import app.databinding.LoginEnterPhoneBinding
import app.eshop.ads.AnalyticsScreen
import app.eshop.ads.TrackingManager
import app.presenter3.BaseFragment
import app.store.ConsumableValue
import di.AppInjector

/**
 * Login, first step: the phone number and the agreement; continue sends the number and opens the
 * code screen. Argument: "NEED_START_ORDER".
 */
class LoginEnterPhoneFragment : BaseFragment<LoginEnterPhoneViewModel, LoginEnterPhoneBinding>() {

    /**
     * Set by DependencyInjector.
     */
    lateinit var eshopTrackingManager: TrackingManager

    override fun inflateBinding(): LoginEnterPhoneBinding = LoginEnterPhoneBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun getViewModelClass(): Class<LoginEnterPhoneViewModel> = LoginEnterPhoneViewModel::class.java

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so each return to this screen logs another view.
        eshopTrackingManager.trackScreenView(AnalyticsScreen.LOGIN_FIRST_STEP)
    }

    override fun setupListeners() {
        // Each checkbox change goes into the view model, and the continue button's enabled state
        // comes back from agreementAcceptedFlow.
        getBinding().agreementCheck.setOnCheckedChangeListener { _, checked ->
            viewModel.agreementAccepted.value = ConsumableValue(checked)
        }
        getBinding().continueButton.setOnClickListener {
            // sendLoginPhone is reached only through validate's callback, with both the raw and
            // the masked number.
            getBinding().phoneInputView.validate { phone, phoneWithMask ->
                viewModel.sendLoginPhone(phone, phoneWithMask)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        doInScopeCreated {
            viewModel.loadingStateFlow.collect {
                it.peek().let { loading -> getBinding().progressBarView.isVisible = loading }
            }
        }
        doInScopeCreated {
            viewModel.agreementAcceptedFlow.collect {
                // The button is enabled from the view model's value, not directly from the
                // checkbox.
                it.peek().let { accepted -> getBinding().continueButton.isEnabled = accepted }
            }
        }
        doInScopeCreated {
            viewModel.agreementTextFlow.collect {
                it.peek().let { text -> getBinding().agreementText.text = text }
            }
        }
    }
}

/*
 * Shows a bottom sheet asking the user to rate the app, forwarding each button press and cancel to
 * the presenter, which posts the answer and calls back through showProgress, openCodeScreen and
 * dismissDialog. Listeners are attached in onViewCreated, after onCreateView has inflated binding.
 * Close, feedback and store success all end in dialog cancel, so onCancel reports back to the
 * presenter each time.
 */
package app.presenter4

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.LoginEnterPhoneView
import app.auth.LoginPresenterBase
import app.databinding.RateRequestDialogBinding
import app.sheet.DelegatedBottomSheet
import app.tabcontainer.TabContainerFragment
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import snackbar.showCompactSnackbar

/**
 * Dialog allows user to leave review for market app
 */
class RateRequestDialog : DelegatedBottomSheet(), LoginEnterPhoneView {

    /**
     * Must be assigned before any click or cancel; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var presenter: LoginPresenterBase

    lateinit var binding: RateRequestDialogBinding

    private fun bindListeners() = binding.run {
        rateLikeNoButton.setOnClickListener(::onRateLikeNoClick)
        closeButtonImage.setOnClickListener(::onRateLaterClick)
        rateLikeYesButton.setOnClickListener(::onRateLikeYesClick)
        rateFeedbackButton.setOnClickListener(::onFeedbackClick)
    }

    /**
     * Routes to the feedback screen, then cancels, which also triggers onCancel and its presenter
     * call.
     */
    private fun onFeedbackClick(view: View) {
        presenter.onNextClicked()
        dialog?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    /**
     * Called after the No answer: swaps in the thank-you animation and title and switches the
     * visibility of the answer buttons, description and feedback controls.
     */
    override fun showProgress() = binding.run {
        rateAnimationView.cancelAnimation()
        rateAnimationView.setAnimation("anim_inbox_feedback.json")
        rateAnimationView.playAnimation()
        rateDescriptionText.setVisibleOrInvisible()
        rateLikeNoButton.setVisibleOrInvisible()
        rateLikeYesButton.setVisibleOrInvisible()
        rateTitleText.setText(getString(R.string.rate_request_tnx))
        rateFeedbackText.setVisibleOrInvisibleAlt()
        rateFeedbackButton.setVisibleOrGone()
    }

    /**
     * When the dialog is a BottomSheetDialog, sets its behaviour state and skips the collapsed
     * state; other dialog types are returned unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            with(dialog) {
                behavior.run {
                    setSkipCollapsed(true)
                    setState(3)
                }
            }
        }
        return dialog
    }

    fun createPresenter(): LoginPresenterBase {
        return with(AprilApp.getInstance()) {
            getAppComponent()
                .getRateRequestPresenter()
                .apply {
                    // Binds the router of the first TabContainerFragment next to this dialog; if
                    // there is none, no router is bound, and the presenter's feedback navigation
                    // needs one.
                    val tabFragment =
                        parentFragmentManager.fragments.firstOrNull { it is TabContainerFragment } as? TabContainerFragment
                    tabFragment?.getRouter()?.let(this::bindRouter)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RateRequestDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        presenter.onBackClicked()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        binding.rateAnimationView.cancelAnimation()
        super.onDestroyView()
    }

    private fun onRateLikeNoClick(view: View) {
        presenter.onDestroyView()
    }

    private fun onRateLaterClick(view: View) {
        dialog?.cancel()
    }

    /**
     * Without an attached activity the click is ignored: the return leaves this method, not only
     * the lambda.
     */
    private fun onRateLikeYesClick(view: View) {
        activity.let {
            presenter.bindActivity(it ?: run { return })
        }
    }

    override fun openCodeScreen(storeName: String) {
        dialog?.window?.decorView?.let {
            it.showCompactSnackbar(getString(R.string.open_store_for_rate_failed, storeName), -1)
        }
    }

    override fun dismissDialog() {
        dialog?.cancel()
    }
}

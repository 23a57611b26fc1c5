/*
 * A bottom sheet where the user types a promo code, which is sent through the injected
 * SubscriptionLoader's searchLoyal, and the outcome is reported. A tap on apply trims the text and
 * starts the request only if something is left; while it runs the button gives way to a progress
 * bar, and both are restored when the stream ends. Failures, and a result with an empty message,
 * appear inline in red on the input layout. A non-empty message is handed to the caller as a
 * fragment result under APPLY_PROMO_CODE_REQUEST_KEY before the sheet closes. Injection in
 * onCreate runs before the view exists, so the listeners wired in onViewCreated can use
 * loyaltyProgramUseCase.
 */
package app.binding2

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Pair
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.basket.SubscriptionLoader
import events.BottomMenuHideEvent
import app.databinding.PromoCodeDialogBinding
import di.AppInjector
import app.error2.MessageException
import app.fragment.setFragmentResult
import app.rx.ErrorHandlerCallback
import app.rx.SchedulerProvider
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.LoyalInfoModel
import com.renrevia.sklad.ui.activities.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class PromoCodeDialog() : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; being lateinit, reading it any earlier throws.
     */
    lateinit var binding: PromoCodeDialogBinding

    @Inject
    lateinit var loyaltyProgramUseCase: SubscriptionLoader

    /**
     * Runs on subscribe, so the button cannot be tapped again while a request is in flight.
     */
    private fun resetApplyButton() {
        binding.applyButton.isEnabled = false
        ViewUtils.setGone(binding.applyButton)
        ViewUtils.setVisible(binding.progressBar)
    }

    /**
     * Runs from doFinally, so the button comes back after success, error or disposal alike.
     */
    private fun enableApplyButton() {
        binding.applyButton.isEnabled = true
        ViewUtils.setGone(binding.progressBar)
        ViewUtils.setVisible(binding.applyButton)
    }

    private fun applyPromoCode(promoCode: String) {
        // Results are moved to the main thread before the callbacks run, because every callback
        // touches views.
        loyaltyProgramUseCase
            .searchLoyal(promoCode)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSubscribe { resetApplyButton() }
            .doFinally { enableApplyButton() }
            .subscribe(
                ErrorHandlerCallback<Pair<String, LoyalInfoModel>>(null)
                    .onError {
                        // A MessageException's own message is shown as is; any other failure shows
                        // generic text that includes the entered code.
                        when (it) {
                            is MessageException -> {
                                showError(it.message)
                            }

                            else -> {
                                showError(activity?.getString(R.string.loyal_card_error_send_promo, promoCode))
                            }
                        }

                        true
                    }
                    .onSuccess { resultRequest ->
                        if (resultRequest.first.isNullOrEmpty()) {
                            // A result whose first element is null or empty counts as a failure:
                            // the generic apply error is shown and the sheet stays open.
                            showError(activity?.getString(R.string.loyal_card_error_apply_promo))
                        } else {
                            // The bundle holds a success flag, the message from first and the
                            // LoyalInfoModel from second, all read back with the companion keys;
                            // putSerializable needs the model to be Serializable.
                            val result = Bundle()
                            result.putBoolean(APPLY_PROMO_CODE_SUCCESS_KEY, true)
                            result.putString(APPLY_PROMO_CODE_MESSAGE_KEY, resultRequest.first)
                            result.putSerializable(APPLY_PROMO_CODE_DATA_KEY, resultRequest.second)
                            setFragmentResult(APPLY_PROMO_CODE_REQUEST_KEY, result)

                            // Dismissed only after the result is set, so the listener receives it.
                            dismiss()
                        }
                    })
    }

    /**
     * The colour reset is skipped when no activity is attached, but the layout error is always
     * cleared.
     */
    private fun clearError() {
        activity?.let { activity ->
            binding.promoCodeInputText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.primary_text_color
                )
            )
        }
        binding.promoCodeInputLayout.aprilError = null
    }

    /**
     * A null message falls back to the generic apply error text.
     */
    private fun showError(message: String?) {
        activity?.let { activity ->
            binding.promoCodeInputText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.primary_red
                )
            )
        }
        binding.promoCodeInputLayout.aprilError = (
            message
                ?: activity?.getString(R.string.loyal_card_error_apply_promo)
        )
    }

    /**
     * Requires the host to be a MainActivity; a null activity skips the call. onPause sends the
     * opposite flag.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity?)?.onNeedBottomMenuHideEvent(BottomMenuHideEvent(false))
        // Focus is requested on every resume, not only on the first show.
        binding.promoCodeInputLayout.requestFocus()
    }

    override fun onPause() {
        super.onPause()

        (activity as MainActivity?)?.onNeedBottomMenuHideEvent(BottomMenuHideEvent(true))
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Only digits, Latin and Cyrillic letters and underscore can be typed; DigitsKeyListener
        // drops any other character.
        val allowedLetters = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM" +
                "йцукенгшщзхъфывапролджэячсмитьбюЙЦУКЕНГШЩЗХФЫВАПРОЛДЖЭЯЧСМИТБЮ" +
                "_"
        binding.promoCodeInputText.keyListener = DigitsKeyListener.getInstance(allowedLetters)
        // Setting a key listener also sets the input type, so this call has to come after it for
        // text class and no suggestions to take effect.
        binding.promoCodeInputText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

        binding.applyButton.setOnClickListener {
            clearError()
            val promoCode = ViewUtils.getTextFromEditText(binding.promoCodeInputText).trim()
            // Blank or whitespace-only input does nothing, and the error was already cleared
            // above.
            if (promoCode.isNotEmpty()) {
                applyPromoCode(promoCode)
            }
        }

        // An empty field loses its hint while focused and gets the promo code hint back on blur;
        // text made only of spaces counts as empty because of trim.
        binding.promoCodeInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val promoHint = ViewUtils.getTextFromEditText(binding.promoCodeInputText).trim()
                if (promoHint.isEmpty()) {
                    binding.promoCodeInputText.hint = ""
                }
            } else {
                val promoHint = ViewUtils.getTextFromEditText(binding.promoCodeInputText).trim()
                if (promoHint.isEmpty()) {
                    binding.promoCodeInputText.hint = activity?.getString(R.string.loyal_promo_code_hint)
                }
            }
        }

        binding.promoCodeInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
                clearError()

                // Any non-empty text enables the button, including spaces only, which the click
                // handler then ignores after trimming.
                binding.applyButton.isEnabled = p0.toString().isNotEmpty()
            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}
        })

        binding.closeDialogButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Expanded together with skipCollapsed makes the sheet open at full height and go straight
        // to hidden when dragged down, never stopping at a collapsed height.
        if (dialog is BottomSheetDialog) {
            dialog.getBehavior().setSkipCollapsed(true)
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppInjector.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PromoCodeDialogBinding.bind(inflater.inflate(R.layout.dialog_enter_promocode, container))
        val view = binding.root

        return view
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        /**
         * Request and bundle keys shared with whoever listens for this fragment result.
         */
        const val APPLY_PROMO_CODE_REQUEST_KEY = "APPLY_PROMO_CODE_REQUEST_KEY"
        const val APPLY_PROMO_CODE_SUCCESS_KEY = "APPLY_PROMO_CODE_SUCCESS_KEY"
        const val APPLY_PROMO_CODE_MESSAGE_KEY = "APPLY_PROMO_CODE_MESSAGE_KEY"
        const val APPLY_PROMO_CODE_DATA_KEY = "APPLY_PROMO_CODE_DATA_KEY"
    }
}

/*
 * Wraps a phone number input with a fixed "+7" country code and a message line whose look follows
 * PhoneViewState: DEFAULT at first, FOCUS once focused or edited, and EMPTY or ERROR after
 * validate rejects the input. Each state change resets the layout background, the input and
 * message colors and the message text together, and shows the country code in every state except
 * DEFAULT. validate hands the number to its callback only when it passes.
 */
package com.renrevia.sklad.april.ui.customView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.databinding.PhoneViewLayoutBinding
import app.ui.getLayoutInflaterFromView
import app.ui.setVisibleOrGone

/**
 * Обертка для проверки ввода телефона
 *
 * @see PhoneViewState
 */
class PhoneView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * XML inflation uses this two-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        setupListeners()
    }

    private val binding = PhoneViewLayoutBinding.inflate(getLayoutInflaterFromView(), this, true)
    private var state: PhoneViewState

    init {
        state = PhoneViewState.DEFAULT
        setupListeners()
    }

    private fun setupListeners() {
        binding.codeCountry.setText("+7")
        updateState(PhoneViewState.DEFAULT)
        binding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) updateState(PhoneViewState.FOCUS)
        }
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit returns the view to FOCUS, clearing an EMPTY or ERROR state left by
                // validate.
                updateState(PhoneViewState.FOCUS)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun updateState(newState: PhoneViewState) {
        state = newState
        with(binding) {
            phoneInputLayout.background = ContextCompat.getDrawable(phoneInput.context, with(PhoneViewState) { newState.getBackgroundRes() })
            phoneInput.setTextColor(ContextCompat.getColor(phoneInput.context, with(PhoneViewState) { newState.getColorRes() }))
            stateMessage.text = stateMessage.context.getString(with(PhoneViewState) { newState.getMessageRes() })
            stateMessage.setTextColor(ContextCompat.getColor(stateMessage.context, with(PhoneViewState) { newState.getColorRes() }))
            codeCountry.setVisibleOrGone(newState != PhoneViewState.DEFAULT)
        }
    }

    /**
     * Empty input sets EMPTY and fewer than 10 unMasked characters set ERROR, e.g. nine
     * characters, and neither calls result; otherwise result gets "+7" joined to the unMasked
     * value and "+7 " joined to the masked value.
     */
    fun validate(result: (String, String) -> Unit) = when {
        binding.phoneInput.text?.isEmpty() == true -> updateState(PhoneViewState.EMPTY)
        binding.phoneInput.unMasked.length < 10 -> updateState(PhoneViewState.ERROR)
        else -> {
            result("+7${binding.phoneInput.unMasked}", "+7 ${binding.phoneInput.masked}")
        }
    }

    companion object
}

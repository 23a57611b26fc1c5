/*
 * Search field whose end icon is a microphone while the text is empty and a clear-text button
 * otherwise. Init starts in microphone mode. When the base layout receives its TextInputEditText,
 * addView limits input to 255 characters and attaches a watcher that switches the icon mode after
 * every edit. Microphone clicks are forwarded to onMicIconCLick.
 */
package ru.belrero.android.text.input.search

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import design.DrawableIds
import theme.DefaultStyles
import ui.textfield.StartIconTextInputLayout

/**
 * Поле ввода для поиска с иконкой микрофона, которая показывается, пока текст пуст
 */
class AprilSearchMicTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.textInputStyle
) : StartIconTextInputLayout(context, attrs, defStyleAttr) {
    init {
        endIconMode = END_ICON_CUSTOM
        endIconDrawable = ContextCompat.getDrawable(context, DrawableIds.micIcon)
        setEndIconOnClickListener { handleMicClick(it) }
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        super.addView(child, params)
        if (child is TextInputEditText) {
            // This replaces any filters the edit text already had.
            child.filters = arrayOf(InputFilter.LengthFilter(255))
            child.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field through the clear-text icon also leads here, which
                    // restores the microphone.
                    if (s.toString().isEmpty()) {
                        endIconMode = END_ICON_CUSTOM
                        endIconDrawable = ContextCompat.getDrawable(context, DrawableIds.micIcon)
                        // The listener is set again because clear-text mode installs its own
                        // end-icon click handling.
                        setEndIconOnClickListener { handleMicClick(it) }
                    } else {
                        // In clear-text mode the library clears the text on click, and only the
                        // drawable is swapped to clearIcon.
                        endIconMode = END_ICON_CLEAR_TEXT
                        endIconDrawable = ContextCompat.getDrawable(context, DrawableIds.clearIcon)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Nothing happens when no callback is set.
     */
    private fun handleMicClick(view: View) {
        onMicIconCLick?.invoke()
    }

    /**
     * Колбек клика по иконке микрофона
     */
    var onMicIconCLick: (() -> Unit)? = null
}

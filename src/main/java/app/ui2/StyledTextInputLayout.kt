package app.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import design.ColorRes
import design.DimenRes
import design.DrawableRes
import design.FontRes
import design.StyleRes
import theme.DefaultStyles
import ui.textfield.StartIconTextInputLayout

abstract class StyledTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {
    init {
        applyBaseStyle()
    }

    /**
     * Apply the base style elements to the TextInputLayout with no states of error or warning.
     * Adds a clear text end icon.
     *
     * @return Unit
     * @see TextInputLayout.setBoxBackgroundColor
     * @see TextInputLayout.setStartIconTintList
     * @see TextInputLayout.setEndIconMode
     * @see TextInputLayout.setEndIconTintList
     * @see TextInputLayout.setEndIconDrawable
     * @see TextInputLayout.setHintEnabled
     */
    private fun applyBaseStyle() {
        // Set box background color
        setBoxBackgroundColor(ContextCompat.getColor(context, ColorRes.boxBackground))

        // Configure clear text button
        endIconMode = END_ICON_CLEAR_TEXT
        endIconDrawable = ContextCompat.getDrawable(context, DrawableRes.endIcon)
        setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.endIconTint)))

        // Set start icon tint
        setStartIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.startIconTint)))

        // Set box stroke color
        val theirStates = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf()
        )
        val theirColors = intArrayOf(
            ContextCompat.getColor(context, ColorRes.startIconTint),
            ContextCompat.getColor(context, ColorRes.boxBackground)

        )
        setBoxStrokeColorStateList(ColorStateList(theirStates, theirColors))

        // Set box stroke width focused
        boxStrokeWidthFocused = resources.getDimensionPixelSize(DimenRes.strokeWidthFocused)

        // Set box corner radii
        val radius = resources.getDimensionPixelSize(DimenRes.boxCornerRadius).toFloat()
        setBoxCornerRadii(
            radius, radius, radius, radius
        )

        // Disable the hint
        isHintEnabled = false
    }

    /**
     * Apply the error style: text appearance, icon, colors and an icon click listener that clears the text.
     *
     * @return Unit
     * @see TextInputLayout.setErrorTextAppearance
     * @see TextInputLayout.setErrorIconDrawable
     * @see TextInputLayout.setErrorIconTintList
     * @see TextInputLayout.setErrorTextColor
     * @see TextInputLayout.setErrorIconOnClickListener
     * @see TextInputLayout.setBoxStrokeErrorColor
     */
    private fun applyErrorStyle() {
        // Set error text appearance
        setErrorTextAppearance(StyleRes.errorTextAppearance)

        // Set error icon drawable and tint for icon and text
        val errorColor = ColorRes.errorColor
        setErrorIconDrawable(DrawableRes.errorIcon)
        setErrorIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, errorColor)))
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, errorColor))
        setErrorTextColor(colorStateList)

        // Set box stroke error color to error color
        val theirStates = arrayOf(intArrayOf())
        val theirColors = intArrayOf(ContextCompat.getColor(context, ColorRes.errorColor))
        val colorStateListBoxStroke = ColorStateList(theirStates, theirColors)
        boxStrokeErrorColor = colorStateListBoxStroke

        // Set error icon click listener
        setErrorIconOnClickListener(::clearOnErrorIconClick)
    }

    /**
     * Clears the text of a [TextInputEditText] child and the error when the error icon is clicked.
     *
     * @param iconView The icon that was clicked
     * @return Unit
     */
    private fun clearOnErrorIconClick(iconView: View) {
        (editText as? TextInputEditText)?.let {
            it.setText("")
            aprilError = null
        }
    }

    /**
     * Apply the warning style: text appearance, icon, colors and an icon click listener.
     *
     * @return Unit
     * @see TextInputLayout.setErrorTextAppearance
     * @see TextInputLayout.setErrorIconDrawable
     * @see TextInputLayout.setErrorIconTintList
     * @see TextInputLayout.setErrorTextColor
     * @see TextInputLayout.setErrorIconOnClickListener
     * @see TextInputLayout.setBoxStrokeErrorColor
     */
    private fun setUpWarningAppearance() {
        // Set warning text appearance
        setErrorTextAppearance(StyleRes.warningTextAppearance)

        // Set warning icon drawable and tint for icon and text
        val warningColor = ColorRes.warningColor
        setErrorIconDrawable(DrawableRes.warningIcon)
        setErrorIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, warningColor)))
        val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, warningColor))
        setErrorTextColor(colorStateList)

        // Set box stroke error color to warning color
        val theirStates = arrayOf(intArrayOf())
        val theirColors = intArrayOf(ContextCompat.getColor(context, ColorRes.warningColor))
        val colorStateListBoxStroke = ColorStateList(theirStates, theirColors)
        boxStrokeErrorColor = colorStateListBoxStroke

        // Set warning icon click listener
        setErrorIconOnClickListener(::onWarningIconClick)
    }

    /**
     * Clicking the warning icon does nothing.
     *
     * @return Unit
     * @see TextInputLayout.setErrorIconOnClickListener
     */
    private fun onWarningIconClick(iconView: View) {
    }

    /**
     * Updates the error colors based on whether there is an error or not.
     *
     * @param hasError Boolean, true if there is an error, false otherwise.
     * @return Unit
     * @see TextInputLayout.setBoxBackgroundColor
     */
    private fun updateErrorColors(hasError: Boolean) {
        if (hasError) {
            setBoxBackgroundColor(ContextCompat.getColor(context, ColorRes.errorBackground))
            editText?.setTextColor(ContextCompat.getColor(context, ColorRes.errorColor))
        } else {
            setBoxBackgroundColor(ContextCompat.getColor(context, ColorRes.boxBackground))
            editText?.setTextColor(ContextCompat.getColor(context, ColorRes.textColor))
        }
    }

    /**
     * Updates the warning colors based on whether there is a warning or not.
     *
     * @param hasWarning Boolean, true if there is a warning, false otherwise
     * @return Unit
     * @see TextInputLayout.setBoxBackgroundColor
     */
    private fun updateWarningColors(hasWarning: Boolean) {
        if (hasWarning) {
            setBoxBackgroundColor(ContextCompat.getColor(context, ColorRes.warningBackground))
            editText?.setTextColor(ContextCompat.getColor(context, ColorRes.warningColor))
        } else {
            setBoxBackgroundColor(ContextCompat.getColor(context, ColorRes.boxBackground))
            editText?.setTextColor(ContextCompat.getColor(context, ColorRes.textColor))
        }
    }

    /**
     * Add the specified [view] to this layout with the given [params]. A [TextInputEditText] also gets styled.
     *
     * @param view View to add to this layout
     * @param params ViewGroup.LayoutParams to add to the view
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        super.addView(view, params)
        when (view) {
            is TextInputEditText -> {
                view.setTextColor(ContextCompat.getColor(view.context, ColorRes.textColor))
                view.typeface = ResourcesCompat.getFont(view.context, FontRes.fontFamily)
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    view.resources.getDimensionPixelSize(DimenRes.textSize).toFloat()
                )
                view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                view.setHintTextColor(ContextCompat.getColor(view.context, ColorRes.hintColor))
                view.setPadding(
                    view.resources.getDimensionPixelSize(DimenRes.paddingStart),
                    view.resources.getDimensionPixelSize(DimenRes.paddingVertical),
                    view.resources.getDimensionPixelSize(DimenRes.paddingVertical),
                    view.resources.getDimensionPixelSize(DimenRes.paddingVertical)
                )
                view.minimumHeight = view.resources.getDimensionPixelSize(DimenRes.minHeight)
                view.highlightColor = ContextCompat.getColor(view.context, ColorRes.highlightColor)
                setUpListeners(view)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Adds a text change listener to the view when this is a [StartIconTextInputLayout].
     *
     * @param view TextInputEditText to add listeners to
     * @return Unit
     */
    private fun setUpListeners(view: TextInputEditText) {
        // Set up text change listener
        if (this is StartIconTextInputLayout) {
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    (this@StyledTextInputLayout as StartIconTextInputLayout).onTextUpdated()
                }
            })
        }
    }

    var aprilError: String? = null
        set(value) {
            field = value
            setError(value)
            applyErrorStyle()
            updateErrorColors(error != null && error != "")
        }

    var aprilWarning: String? = null
        set(value) {
            field = value
            setError(value)
            setUpWarningAppearance()
            updateWarningColors(error != null && error != "")
        }
}

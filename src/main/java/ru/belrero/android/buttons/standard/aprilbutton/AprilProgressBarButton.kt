/*
 * Wraps an AprilButton and a centered, indeterminate CircularProgressIndicator in a FrameLayout so
 * a loading state can replace the label. Init reads the label and type, then layoutChildren sizes
 * both children, tints the button and adds them, button first so the indicator draws above it.
 * setLoading switches enabled state, label and indicator visibility together. The label is kept in
 * buttonText so it can be restored when loading ends.
 */
package ru.belrero.android.buttons.standard.aprilbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.renrevia.sklad.R

class AprilProgressBarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object AprilProgressBarCompanion

    /**
     * Created in code without attributes, so this layout's XML settings reach it only through the
     * setters called in init.
     */
    private val button: AprilButton = AprilButton(context)
    private var progressBar: CircularProgressIndicator = CircularProgressIndicator(context)
    private var buttonText: String? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AprilProgressBarButton, defStyleAttr, 0)
        try {
            setButtonText(typedArray.getString(R.styleable.AprilProgressBarButton_buttonText))
            // Falls back to the inner button's current type when buttonType is absent.
            setType(typedArray.getInt(R.styleable.AprilProgressBarButton_buttonType, getType()))
        } finally {
            typedArray.recycle()
        }
        layoutChildren()
    }

    /**
     * Replaces the tint that AprilButton sets: the disabled state uses the type's indicator color
     * instead of color_disabled, so the button keeps a type-specific color while setLoading
     * disables it.
     */
    private fun applyTint() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(context, getTypeIndicatorRes(button.getType())),
            ContextCompat.getColor(context, button.getButtonBackgroundColor())
        )
        button.backgroundTintList = ColorStateList(states, colors)
    }

    private fun getTypeIndicatorRes(buttonType: Int): Int {
        return when (buttonType) {
            AprilButton.STYLE_DEFAULT -> R.color.indicator_default
            AprilButton.STYLE_PRIMARY -> R.color.indicator_primary
            AprilButton.STYLE_SECONDARY -> R.color.indicator_secondary
            AprilButton.STYLE_TERTIARY -> R.color.indicator_tertiary
            else -> throw IllegalStateException("Unknown button type")
        }
    }

    private fun layoutChildren() {
        button.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        applyTint()
        progressBar.apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            isIndeterminate = true
            indicatorSize = resources.getDimensionPixelSize(R.dimen.progress_indicator_size)
            trackThickness = resources.getDimensionPixelSize(R.dimen.progress_track_thickness)
            visibility = View.GONE
            setIndicatorColor(ContextCompat.getColor(context, R.color.progress_indicator_color))
        }
        addView(button)
        addView(progressBar)
    }

    // While loading, the button is disabled and its text is replaced by the progress indicator
    fun setLoading(loading: Boolean) {
        button.isEnabled = !loading
        // The text is cleared rather than hidden, then restored from buttonText; a null buttonText
        // leaves the button empty.
        button.text = if (loading) "" else buttonText
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
        button.text = buttonText
    }

    fun getButtonText(): String? = buttonText

    fun getType(): Int = button.getType()

    fun setType(buttonType: Int) {
        // Order matters here: button.setType rebuilds the inner button's own tint, so applyTint
        // must run afterwards to put back the indicator color for the disabled state.
        button.setType(buttonType)
        applyTint()
    }

    /**
     * Listeners are forwarded to the inner button, which receives the touches; the button is
     * disabled while loading, so clicks are not delivered during that time.
     */
    override fun setOnClickListener(listener: OnClickListener?) = button.setOnClickListener(listener)
}

/*
 * Makes a rounded button with a transparent fill and a text color that switches between a disabled
 * color and the configured color by enabled state.
 */
package ru.belrero.android.buttons.standard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import theme.DefaultStyles
import com.renrevia.sklad.R
import ui.rounded.RoundedMaterialButton

class AprilTransparentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.BUTTON
) : RoundedMaterialButton(context, attrs, defStyleAttr) {

    /**
     * Enabled-state text color, read once in init from textColor or else color_type_default;
     * nothing updates it afterwards.
     */
    private val textColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        try {
            textColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_type_default))
        } finally {
            typedArray.recycle()
        }
        applyTextColors()
    }

    /**
     * The background must be a GradientDrawable or the cast throws; only its fill is cleared, and
     * the text color list is then installed.
     */
    private fun applyTextColors() {
        (background as GradientDrawable).setColor(Color.TRANSPARENT)
        // ColorStateList uses the first matching state set, so disabled views match the negated
        // state_enabled entry and get color_disabled, while enabled views get textColor.
        val stateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.color_disabled),
                textColor
            )
        )
        setTextColor(stateList)
    }
}

/*
 * Draws a rounded button filled with a left-to-right two-color gradient. Init resolves an optional
 * text color and the startColor/endColor attributes, and setGradientColors writes them into the
 * existing background. The superclass must leave a GradientDrawable as the background, because the
 * cast in setGradientColors throws ClassCastException for any other drawable.
 */
package ru.belrero.android.buttons.standard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import theme.DefaultStyles
import com.renrevia.sklad.R
import ui.rounded.RoundedMaterialButton

class AprilGradientButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.BUTTON
) : RoundedMaterialButton(context, attrs, defStyleAttr) {

    init {
        val textColorArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        try {
            // White is only a fallback; a textColor given in the attributes is kept.
            if (!textColorArray.hasValue(0)) setTextColor(Color.WHITE)
        } finally {
            textColorArray.recycle()
        }
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.AprilGradientButton, defStyleAttr, 0)
        // A missing start color falls back to color_type_primary and a missing end color to
        // color_type_default.
        setGradientColors(
            typedArray.getColor(
                R.styleable.AprilGradientButton_startColor,
                ContextCompat.getColor(context, R.color.color_type_primary)
            ),
            typedArray.getColor(
                R.styleable.AprilGradientButton_endColor,
                ContextCompat.getColor(context, R.color.color_type_default)
            )
        )
        typedArray.recycle()
    }

    private fun setGradientColors(startColor: Int, endColor: Int) {
        val gradientDrawable = background as GradientDrawable
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        gradientDrawable.colors = intArrayOf(startColor, endColor)
        isAllCaps = false
    }
}

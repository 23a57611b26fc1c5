/*
 * Outlined button whose text and stroke share one colour taken from android:textColor, falling
 * back to the ColorIds.defaultText colour. Init reads that colour, then builds an enabled/disabled
 * ColorStateList that drives both the text and the background stroke, and clears the background
 * fill. The styling runs only once, in init, so a later setTextColor call does not update the
 * stroke.
 */
package ru.belrero.android.buttons.standard.outlinedbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import design.ColorIds
import design.DimenIds
import theme.DefaultStyles
import ui.rounded.RoundedMaterialButton

/**
 * [RoundedMaterialButton] с прозрачным фоном и обводкой в цвет текста
 *
 * Доступные атрибуты
 *
 * * android:textColor - цвет текста и обводки
 * * android:enabled - состояние
 */
open class AprilOutlinedButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.baseStyle
) : RoundedMaterialButton(context, attrs, defStyleAttr) {
    private val strokeColor: Int

    init {
        // The attribute array holds a single entry, so index 0 below refers to android:textColor.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor)).run {
            try {
                strokeColor = getColor(
                    0, ContextCompat.getColor(
                        context,
                        ColorIds.defaultText
                    )
                )
                // This runs after strokeColor is assigned because applyOutlineStyle reads it.
                applyOutlineStyle()
            } finally {
                recycle()
            }
        }
    }

    private fun applyOutlineStyle() {
        // ColorStateList takes the first matching spec, so an enabled view skips the disabled
        // entry and gets strokeColor.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            ContextCompat.getColor(context, ColorIds.disabledText),
            strokeColor
        )

        ColorStateList(states, colors).apply {
            setTextColor(this)

            (background as GradientDrawable).run {
                setColor(Color.TRANSPARENT)
                // The stroke uses the same state list, so a disabled button shows its outline in
                // the disabled text colour.
                setStroke(resources.getDimensionPixelSize(DimenIds.outlineStrokeWidth), this@apply)
            }
        }
    }
}

/*
 * Builds a flat category button whose look is set in code. Init fills in a text size only when
 * none was resolved from the attributes. applyStyle then overwrites elevation, padding,
 * background, end icon, font, label and text color. Because applyStyle runs last, XML values for
 * those properties are replaced during construction.
 */
package ru.belrero.android.buttons

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import theme.DefaultStyles
import com.renrevia.sklad.R

class AprilCategoryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.BUTTON
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
        try {
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time; an explicit textSize is left untouched.
            if (!typedArray.hasValue(0)) setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.resources.getDimension(R.dimen.button_text_size))
        } finally {
            typedArray.recycle()
        }
        applyStyle()
    }

    private fun applyStyle() {
        elevation = 0f
        // Removing the state list animator stops the pressed-state elevation animation, so the
        // zero elevation set above stays in effect.
        stateListAnimator = null
        val vertical = resources.getDimensionPixelSize(R.dimen.button_padding_vertical)
        val horizontal = resources.getDimensionPixelSize(R.dimen.button_padding_horizontal)
        setPadding(horizontal, vertical, horizontal, vertical)
        background = ContextCompat.getDrawable(context, R.drawable.category_button_background)
        isAllCaps = false

        setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, R.drawable.category_button_icon),
            null
        )
        // The horizontal padding dimension is reused for iconPadding.
        iconPadding = resources.getDimensionPixelSize(R.dimen.button_padding_horizontal)

        typeface = ResourcesCompat.getFont(context, R.font.category_font)
        setText(R.string.category_title)
        setTextColor(ContextCompat.getColor(context, R.color.color_type_primary))
    }
}

/*
 * Styles a rounded button as a promocode button entirely in init, replacing background, font, text
 * color, text size and icon tint, so matching XML attributes are overridden.
 */
package ru.belrero.android.buttons.standard.aprilbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import theme.DefaultStyles
import com.renrevia.sklad.R
import ui.rounded.RoundedMaterialButton

class AprilPromocodeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.BUTTON
) : RoundedMaterialButton(context, attrs, defStyleAttr) {

    init {
        applyStyle()
    }

    private fun applyStyle() {
        background = ContextCompat.getDrawable(context, R.drawable.promocode_button_background)
        typeface = ResourcesCompat.getFont(context, R.font.promocode_font)
        setTextColor(ContextCompat.getColor(context, R.color.color_type_default))
        // The single-argument setTextSize uses scaled pixels, so this is 13sp; the icon tint below
        // uses the same color as the text.
        setTextSize(13f)
        iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_type_default))
    }
}

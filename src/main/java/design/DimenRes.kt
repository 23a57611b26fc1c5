package design

import com.renrevia.sklad.R

/**
 * Sizes of the styled text input layout and its edit text.
 */
object DimenRes {
    val strokeWidthFocused = R.dimen.text_input_stroke_width_focused
    val boxCornerRadius = R.dimen.text_input_corner_radius
    val textSize = R.dimen.text_input_text_size
    val paddingStart = R.dimen.margin16
    val paddingVertical = R.dimen.margin12
    val minHeight = R.dimen.text_input_min_height
}

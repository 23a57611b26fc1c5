package design

import com.renrevia.sklad.R

/**
 * Sizes of the outlined button (AprilOutlinedButton).
 */
object DimenIds {
    val outlineStrokeWidth = R.dimen.text_input_stroke_width_focused
}

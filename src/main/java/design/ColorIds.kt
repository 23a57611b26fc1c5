package design

import com.renrevia.sklad.R

/**
 * Colours of the outlined button (AprilOutlinedButton): its text and stroke, enabled and disabled.
 */
object ColorIds {
    val defaultText = R.color.primary_text_color
    val disabledText = R.color.color_disabled
}

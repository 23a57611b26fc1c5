/*
 * Holds the colour resource ids that the styled text input layout reads, each a plain int taken
 * from R.color.
 */
package design

import com.renrevia.sklad.R

/**
 * Colours of the styled text input layout.
 */
object ColorRes {
    val boxBackground = R.color.text_input_box_background
    /**
     * endIconTint and hintColor below both point to grey_subtext, so editing that colour changes
     * both.
     */
    val endIconTint = R.color.grey_subtext
    val startIconTint = R.color.colorPrimary
    val errorColor = R.color.error_color
    val errorBackground = R.color.text_input_error_background
    val warningColor = R.color.secondary_alert_warning
    val warningBackground = R.color.text_input_warning_background
    val textColor = R.color.primary_text_color
    val hintColor = R.color.grey_subtext
    val highlightColor = R.color.text_input_highlight
}

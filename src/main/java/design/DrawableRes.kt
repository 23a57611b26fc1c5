package design

import com.renrevia.sklad.R

/**
 * Icons of the styled text input layout.
 */
object DrawableRes {
    val endIcon = R.drawable.ic_baseline_close
    val errorIcon = R.drawable.ic_baseline_error
    val warningIcon = R.drawable.ic_baseline_error_outline_24
}

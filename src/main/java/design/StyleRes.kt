package design

import com.renrevia.sklad.R

/**
 * Text appearances of the message under the styled text input layout.
 */
object StyleRes {
    val errorTextAppearance = R.style.TextInputErrorAppearance
    val warningTextAppearance = R.style.TextInputWarningAppearance
}

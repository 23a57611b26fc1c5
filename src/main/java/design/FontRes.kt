package design

import com.renrevia.sklad.R

/**
 * Font of the text typed into the styled text input layout.
 */
object FontRes {
    val fontFamily = R.font.montserrat
}

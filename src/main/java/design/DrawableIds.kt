package design

import com.renrevia.sklad.R

/**
 * End icons of the search input: the microphone while the text is empty, the clear icon otherwise.
 */
object DrawableIds {
    val micIcon = R.drawable.ic_mic
    val clearIcon = R.drawable.ic_baseline_close
}

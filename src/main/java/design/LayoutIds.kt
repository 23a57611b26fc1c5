package design

import com.renrevia.sklad.R

/**
 * Layouts that the app's own widgets inflate into themselves.
 */
object LayoutIds {
    val errorView = R.layout.view_april_error
}

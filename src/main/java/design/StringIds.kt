/*
 * String resource ids for the error view's two preset types, plus one shared action label.
 */
package design

import com.renrevia.sklad.R

/**
 * Texts of the error view's preset types.
 */
object StringIds {
    val noNetworkTitle = R.string.error_view_no_network_title
    val noNetworkText = R.string.error_view_no_network_text
    val noTasksTitle = R.string.error_view_no_tasks_title
    val noTasksText = R.string.error_view_no_tasks_text
    val errorAction = R.string.error_view_action
}

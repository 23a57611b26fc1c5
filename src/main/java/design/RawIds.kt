package design

import com.renrevia.sklad.R

/**
 * Lottie animations of the error view's preset types.
 */
object RawIds {
    val noNetworkAnimation = R.raw.error_no_network
    val noTasksAnimation = R.raw.error_no_tasks
}

package design

import com.renrevia.sklad.R

/**
 * Child views of the error view's layout.
 */
object ViewIds {
    val animationView = R.id.error_animation_view
    val tv_title = R.id.error_title_tv
    val tv_text = R.id.error_text_tv
    val action_button = R.id.error_action_button
}

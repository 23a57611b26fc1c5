package sizing

import android.view.View

/**
 * Create a [ViewSizeResolver] that computes the size of [view].
 *
 * @param subtractingPadding If true, this will subtract the view's padding from the calculated size.
 */
fun <T : View> createViewSizeResolver(view: T, subtractingPadding: Boolean = true): ViewSizeResolver<T> =
    RealViewSizeResolver(view, subtractingPadding)

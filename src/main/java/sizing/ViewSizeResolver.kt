package sizing

import android.view.View

/**
 * A [SizeResolver] that calculates the size of a [view].
 *
 */
interface ViewSizeResolver<T : View> : SizeResolver {
    /**
     * A [View] to measure.
     */
    val view: T

    /**
     * If true, subtract the view's padding from the calculated size.
     */
    val subtractingPadding: Boolean
}

package sizing

import android.view.View

/**
 * A [SizeResolver] that computes the size from a [view].
 *
 * @param view The [View] to measure.
 * @param subtractingPadding If true, this will subtract the view's padding from the calculated size.
 */
class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractingPadding: Boolean,
) : ViewSizeResolver<T> {

    /**
     * Returns at once if the view is already measured, otherwise suspends until a pre-draw pass
     * yields a size.
     */
    override suspend fun resolveSize() = this.awaitSize()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealViewSizeResolver<*> &&
            view == other.view &&
            subtractingPadding == other.subtractingPadding
    }

    /**
     * Matches equals by combining the view and the padding flag.
     */
    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractingPadding.hashCode()
        return result
    }
}

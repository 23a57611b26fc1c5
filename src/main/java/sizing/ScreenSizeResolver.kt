/*
 * Resolves a square Size2 from the screen's display metrics, with equality based on the Context.
 */
package sizing

import android.content.Context

class ScreenSizeResolver(
    private val context: Context,
) : SizeResolver {

    override suspend fun resolveSize(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // Uses the larger side for both axes, so a 1080x2400 display gives Size2(2400, 2400).
        val size = Dimension.Pixels(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size2(size, size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}

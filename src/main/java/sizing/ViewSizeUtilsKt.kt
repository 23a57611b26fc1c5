package sizing

import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Yields null, not Undefined, while no positive size is known, so awaitSize keeps waiting.
 * MATCH_PARENT and zero fail the second check and fall back to the measured size; e.g. 200 with
 * padding 16+16 gives Pixels(168).
 */
private fun ViewSizeResolver<*>.resolveDimension(layoutParamSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
    // Attempt to use the original layout param size.
    return when {
        // The dimension is undefined.
        layoutParamSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
        // We have a concrete layout param dimension.
        layoutParamSize - paddingSize > 0 -> Dimension.Pixels(layoutParamSize - paddingSize)
        // Fall back to the size of the view.
        viewSize - paddingSize > 0 -> Dimension.Pixels(viewSize - paddingSize)
        // The current dimension is not ready to be used.
        else -> null
    }
}

/**
 * Get the dimension for the vertical axis.
 */
private fun ViewSizeResolver<*>.verticalDimension(): Dimension? {
    // Missing layout params count as MATCH_PARENT, so only the measured height applies.
    val layoutParamSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
    val viewSize = view.height
    val paddingSize = if (subtractingPadding) view.paddingTop + view.paddingBottom else 0
    return resolveDimension(layoutParamSize, viewSize, paddingSize)
}

/**
 * Get the dimension for the horizontal axis.
 */
private fun ViewSizeResolver<*>.horizontalDimension(): Dimension? {
    val layoutParamSize = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
    val viewSize = view.width
    val paddingSize = if (subtractingPadding) view.paddingLeft + view.paddingRight else 0
    return resolveDimension(layoutParamSize, viewSize, paddingSize)
}

/**
 * Returns the current size of [ViewSizeResolver.view] or `null` if no measurement data is available.
 */
private fun ViewSizeResolver<*>.getSize(): Size2? {
    val width = horizontalDimension()
    val height = verticalDimension()
    // One unready axis makes the whole size null.
    return if (width != null && height != null) Size2(width, height) else null
}

/**
 * Removes [listener] from [observer] if it is still alive, otherwise from the view's current observer.
 */
private fun removeDrawListener(resolver: ViewSizeResolver<*>, observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
    when {
        // A dead observer throws on use, hence the view's current one.
        observer.isAlive -> observer.removeOnPreDrawListener(listener)
        else -> resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}

/**
 * Returns the view's size, suspending until it has been measured if needed.
 */
internal suspend fun ViewSizeResolver<*>.awaitSize(): Size2 {
    val size = getSize()
    if (size != null) {
        return size
    }
    return suspendCancellableCoroutine { cont ->
        val observer = view.viewTreeObserver
        val listener = object : ViewTreeObserver.OnPreDrawListener {

            // Guards against a second resume, which throws, if onPreDraw fires again before
            // removal.
            private var resumed = false

            override fun onPreDraw(): Boolean {
                val size = getSize()
                if (size != null) {
                    removeDrawListener(this@awaitSize, observer, this)
                    if (!resumed) {
                        resumed = true
                        cont.resume(size)
                    }
                }
                // True lets this frame draw as usual.
                return true
            }
        }
        observer.addOnPreDrawListener(listener)
        // Removes the listener if the waiting coroutine is cancelled first.
        cont.invokeOnCancellation { removeDrawListener(this@awaitSize, observer, listener) }
    }
}

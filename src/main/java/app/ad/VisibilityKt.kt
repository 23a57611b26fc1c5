package app.ad

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import logging2.Logger.logErrorWithCause

/**
 * Returns the total area of all rects in [this].
 * Rects are supposed not to intersect, how it is in [RegionIterator].
 * Returns zero if [this] is empty.
 */
internal fun Region.getArea(): Float {
    val rectIterator = RegionIterator(this)
    val currentRect = Rect()
    var res = 0f
    while (rectIterator.next(currentRect)) {
        // Summing is correct only because region rects do not overlap. Example: 10x20 and 5x5 give
        // 225.
        res += currentRect.width() * currentRect.height()
    }
    return res
}

/**
 * Returns the visible part of [this] view, not hidden behind other views, from 0 to 1.
 * Works properly with padding of views, but does not account rounded
 * or curved corners.
 * Returns null if the visible part could not be computed.
 */
internal fun View.getVisibleFraction(): Float? = try {
    // run lets return@run yield early results. Any exception in the body makes the whole function
    // return null.
    kotlin.run {
        // Not visible
        if (visibility != View.VISIBLE) return@run 0f

        // If the top-left corner of the view is outside the screen, it's invisible.
        val (x, y) = IntArray(2).also { getLocationOnScreen(it) }
        val (screenWidth, screenHeight) = context.resources.displayMetrics.run {
            widthPixels to heightPixels
        }
        if (x > screenWidth || y > screenHeight) {
            return@run 0f
        }

        // If rootView is null the rect stays empty, the intersection empties the region, and the
        // result is 0.
        val rootViewRegion = Rect().apply {
            rootView?.let {
                set(it.left, it.top, it.right, it.bottom)
            }
        }

        // iterating through all the visible parents to construct visible part as intersection of rectangles
        val viewRegion = Rect().apply {
            set(x, y, x + measuredWidth, y + measuredHeight)
        }


        val theView = this
        // Keeps the full view rect as the denominator while visibleRegion gets clipped. A
        // zero-size view gives 0/0, which is NaN.
        val viewAreaRegion = Region(viewRegion)
        val visibleRegion = Region(viewRegion)

        visibleRegion.op(rootViewRegion, Region.Op.INTERSECT)

        var currentView = theView
        var currentParent = currentView.parent as? ViewGroup
        var currentIndex = currentParent?.indexOfChild(currentView) ?: -1
        while (currentParent != null) {

            // Not visible
            if (currentParent.visibility != View.VISIBLE) return@run 0f

            val (parentLeft, parentTop) = IntArray(2).also {
                currentParent.getLocationOnScreen(it)
            }

            // The parent's content box in screen coordinates, without padding. Example: a parent
            // at (0,100), 300 wide, with padding 10 keeps x from 10 to 290.
            val x = parentLeft + currentParent.paddingLeft
            val y = parentTop + currentParent.paddingTop
            val right = parentLeft + currentParent.measuredWidth - currentParent.paddingRight
            val bottom = parentTop + currentParent.measuredHeight - currentParent.paddingBottom

            visibleRegion.op(x, y, right, bottom, Region.Op.INTERSECT)

            /* Holds Rect of view currently being examined. The contents of this
             * object are reused within the for loop below.
             */
            val siblingRect = Rect()

            /* Exclude the areas of visible siblings drawn above the current view. */
            currentParent.children.filter {
                // View.foreground exists only from API 23, so older devices check the background
                // alone.
                val isForegroundNeeded =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && it.foreground != null

                // Only later siblings in child order that are visible and draw a background or
                // foreground count as covering. Siblings with nothing drawn are ignored.
                currentParent!!.indexOfChild(it) > currentIndex
                        && (it.background != null || isForegroundNeeded)
                        && it.visibility == View.VISIBLE
            }.forEach { siblingView ->
                if (siblingView.getGlobalVisibleRect(siblingRect)) {
                    /* Siblings that are in front of us obstruct the view. */
                    visibleRegion.op(siblingRect, Region.Op.DIFFERENCE)
                }
            }

            // Climbs one level, re-reading the index relative to the new parent. The loop stops
            // when the parent is not a ViewGroup.
            currentView = currentParent
            currentParent = currentParent.parent as? ViewGroup
            currentIndex = currentParent?.indexOfChild(currentView) ?: -1
        }

        // Example: a 100x100 view with 60x100 left visible gives 6000/10000 = 0.6.
        visibleRegion.getArea() / viewAreaRegion.getArea()
    }
} catch (e: Throwable) {
    logErrorWithCause(
        "TechAdvertisingUtils",
        "Unable to get visible part of view",
        e
    )
    null
}

/**
 * Requires strictly more than half. Null and NaN both count as not mostly visible.
 */
internal fun View.isMostlyVisible() = getVisibleFraction()?.let { it > 0.5f } ?: false

/*
 * Adds a ViewPager extension that registers one page-change listener, which forwards each callback
 * to the matching optional lambda, and returns that listener for later use with
 * removeOnPageChangeListener.
 */
package ui.paging

import androidx.viewpager.widget.ViewPager

/**
 * The lambdas must be noinline because the listener object stores them, and a null lambda turns
 * that callback into a no-op.
 */
inline fun ViewPager.addOnPageChangeListener(
    noinline onPageScrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null,
    noinline onPageSelected: ((position: Int) -> Unit)? = null,
    noinline onPageScrollStateChanged: ((state: Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            onPageScrollStateChanged?.invoke(state)
        }
    }

    addOnPageChangeListener(onPageChangeListener)

    return onPageChangeListener
}

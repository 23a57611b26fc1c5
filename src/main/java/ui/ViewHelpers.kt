@file:JvmName("ViewHelpers")

package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.setVisibleOrGone as setShownOrGone

/**
 * The view helpers the full-screen media screen and its pager (MediaAdapter) import from `ui`:
 * the same visibility changes as app.ui's, as plain functions and as extensions.
 */
fun getLayoutInflater(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

fun setGone(view: View) {
    view.visibility = View.GONE
}

fun showView(view: View) {
    view.visibility = View.VISIBLE
}

@JvmName("setGoneExt")
fun View.setGone() = setGone(this)

fun View.setViewVisible() = showView(this)

fun View.setVisibleOrGone(visible: Boolean) = setShownOrGone(visible)

fun hideView(view: View) = setGone(view)

/** The count badge of item_color_indicator, under the id's name that IndicatorAdapter uses. */
val app.databinding.ColorIndicatorBinding.itemSemaphoreCountTv get() = itemCountText

/** The more-info screen of the loyalty programme shows its lists and error views with it. */
fun View.setVisible() = showView(this)

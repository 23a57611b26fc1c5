/*
 * The two visual states of the city search field; the companion maps each to the background
 * drawable CitySearchView puts on its input layout.
 */
package com.renrevia.sklad.april.ui.customView

import androidx.annotation.DrawableRes
import com.renrevia.sklad.R

enum class SearchViewState {
    DEFAULT,
    FOCUS;

    companion object {

        @DrawableRes
        fun getBackgroundRes(state: SearchViewState): Int = when (state) {
            DEFAULT -> R.drawable.background_search_view_default_state
            FOCUS -> R.drawable.background_search_view_focus_state
        }
    }
}

/*
 * Wraps a text input for city search and reports each edit to a listener with whitespace removed.
 * Gaining focus or any text change switches the input layout to the FOCUS background from
 * SearchViewState, and gaining focus also clears the start icon. One listener is held at a time; a
 * new one replaces the old, and edits before any is set go unreported.
 */
package com.renrevia.sklad.april.ui.customView

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.databinding.CitySearchViewLayoutBinding
import app.ui.getLayoutInflaterFromView

class CitySearchView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * XML inflation calls the two-argument constructor, and the primary constructor has no default
     * for defStyle.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding = CitySearchViewLayoutBinding.inflate(getLayoutInflaterFromView(), this, true)

    interface OnCitySearchListener {
        fun onQueryChanged(query: String)
    }

    private var listener: OnCitySearchListener? = null
    private var state: SearchViewState
    init {
        state = SearchViewState.DEFAULT
        setupListeners()
    }

    private fun setupListeners() {
        updateState(SearchViewState.DEFAULT)
        binding.citySearchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateState(SearchViewState.FOCUS)
                binding.citySearchInputLayout.setStartIconDrawable(null)
            }
        }
        binding.citySearchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every run of whitespace is removed before reporting, e.g. "New  York " is
                // reported as "NewYork".
                listener?.onQueryChanged(s?.replace(Regex("\\s+"), "").toString())
                updateState(SearchViewState.FOCUS)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Changes only the input layout's background, taking the drawable from
     * SearchViewState.getBackgroundRes.
     */
    private fun updateState(newState: SearchViewState) {
        state = newState
        binding.run {
            citySearchInputLayout.background = ContextCompat
                .getDrawable(
                    citySearchInput.context,
                    SearchViewState.getBackgroundRes(newState)
                )
        }
    }

    fun setOnCitySearchViewListener(listener: OnCitySearchListener) {
        this.listener = listener
    }
}

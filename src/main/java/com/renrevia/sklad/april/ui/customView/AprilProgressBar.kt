/*
 * Inflates the progress layout into this RelativeLayout at construction, so the view works
 * straight from XML through the two- and three-argument constructors that JvmOverloads generates.
 */
package com.renrevia.sklad.april.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.databinding.AprilProgressBarBinding
import app.ui.getLayoutInflaterFromView

class AprilProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding = AprilProgressBarBinding.inflate(getLayoutInflaterFromView(), this, true)

    init {
        // Swallows every touch so nothing below the progress overlay receives it
        setOnTouchListener { _, _ -> true }
    }
}

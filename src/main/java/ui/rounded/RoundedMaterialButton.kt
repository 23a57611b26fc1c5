package ui.rounded

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A material button whose corners are rounded to half its height.
 */
open class RoundedMaterialButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : MaterialButton(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cornerRadius = h / 2
    }
}

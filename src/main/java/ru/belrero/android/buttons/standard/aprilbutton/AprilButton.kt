/*
 * Provides a rounded button whose background tint follows a numeric type from 0 to 3, each mapped
 * to a color resource, with a shared disabled color. setType looks up the type's color resource
 * and hands it to setButtonBackgroundColor, which stores it and rebuilds the tint list. A later
 * setButtonBackgroundColor call therefore overrides the type color without changing what getType
 * reports.
 */
package ru.belrero.android.buttons.standard.aprilbutton

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import theme.DefaultStyles
import com.renrevia.sklad.R
import ui.rounded.RoundedMaterialButton

@SuppressLint("ResourceType")
open class AprilButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.BUTTON
) : RoundedMaterialButton(context, attrs, defStyleAttr) {

    companion object AprilButtonCompanion {
        const val STYLE_DEFAULT = 0
        const val STYLE_PRIMARY = 1
        const val STYLE_SECONDARY = 2
        const val STYLE_TERTIARY = 3
    }

    private var buttonType = STYLE_DEFAULT
    /**
     * Holds a color resource id that applyBackgroundTint resolves with ContextCompat.getColor;
     * init replaces this initial value through setType before it is read.
     */
    private var buttonBackgroundColor: Int = Color.WHITE

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AprilButton, defStyleAttr, 0)
        try {
            // When the type attribute is absent, STYLE_DEFAULT is kept; any other value, such as
            // 4, makes getTypeColorRes throw IllegalStateException during construction.
            setType(typedArray.getInt(R.styleable.AprilButton_type, buttonType))
        } finally {
            typedArray.recycle()
        }
        val colorsArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor, android.R.attr.backgroundTint))
        try {
            if (!colorsArray.hasValue(0)) setTextColor(Color.WHITE)
            // The type's color resource is the fallback, so an explicit backgroundTint resource
            // replaces the type color while buttonType stays as read.
            setButtonBackgroundColor(colorsArray.getResourceId(1, buttonBackgroundColor))
            applyBackgroundTint()
        } finally {
            colorsArray.recycle()
        }
    }

    private fun getTypeColorRes(buttonType: Int): Int {
        return when (buttonType) {
            STYLE_DEFAULT -> R.color.color_type_default
            STYLE_PRIMARY -> R.color.color_type_primary
            STYLE_SECONDARY -> R.color.color_type_secondary
            STYLE_TERTIARY -> R.color.color_type_tertiary
            else -> throw IllegalStateException("Unknown button type")
        }
    }

    /**
     * The disabled entry is listed first so it wins whenever the view is not enabled; enabled
     * views use the stored resource.
     */
    private fun applyBackgroundTint() {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.color_disabled),
            ContextCompat.getColor(context, buttonBackgroundColor)
        )
        backgroundTintList = ColorStateList(states, colors)
    }

    fun setButtonBackgroundColor(backgroundColor: Int) {
        buttonBackgroundColor = backgroundColor
        applyBackgroundTint()
    }

    fun setType(buttonType: Int) {
        this.buttonType = buttonType
        setButtonBackgroundColor(getTypeColorRes(buttonType))
    }

    fun getButtonBackgroundColor(): Int = buttonBackgroundColor

    fun getType(): Int = buttonType
}

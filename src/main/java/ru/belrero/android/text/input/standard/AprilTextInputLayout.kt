/*
 * Text input layout that adds nothing to StyledTextInputLayout except the default style
 * DefaultStyles.textInputStyle and @JvmOverloads constructors.
 */
package ru.belrero.android.text.input.standard

import android.content.Context
import android.util.AttributeSet
import app.ui2.StyledTextInputLayout
import theme.DefaultStyles

class AprilTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.textInputStyle
) : StyledTextInputLayout(context, attrs, defStyleAttr)

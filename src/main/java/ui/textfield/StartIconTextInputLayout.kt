package ui.textfield

import android.content.Context
import android.util.AttributeSet
import app.ui2.StyledTextInputLayout
import theme.DefaultStyles

/**
 * A styled text input layout that is told after each change of its edit text's content.
 */
abstract class StartIconTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.textInputStyle
) : StyledTextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Called by StyledTextInputLayout after the text changed. Subclasses that react override it.
     */
    open fun onTextUpdated() {
    }
}

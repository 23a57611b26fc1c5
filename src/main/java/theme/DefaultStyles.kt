package theme

/**
 * Default style attributes that the app's own widgets pass to their super constructors.
 */
object DefaultStyles {
    val BUTTON = com.google.android.material.R.attr.materialButtonStyle
    val textInputStyle = com.google.android.material.R.attr.textInputStyle
    /** The error view has no default style attribute of its own. */
    val baseStyle = 0
}

package theme

/**
 * Default style attributes that the app's own widgets pass to their super constructors.
 */
object DefaultStyles {
    val BUTTON = com.google.android.material.R.attr.materialButtonStyle
    val textInputStyle = com.google.android.material.R.attr.textInputStyle
}

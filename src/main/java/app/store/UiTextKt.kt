/*
 * Turns a UiText into a CharSequence using a Context, offers shorthand builders, and sets the
 * result on a TextView.
 */
package app.store

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes

fun UiText.resolve(context: Context): CharSequence {
    return when (this) {
        is UiText.Text -> text

        is UiText.Resource -> {
            // Without arguments getText keeps any styled spans of the resource. With arguments
            // getString formats it and returns plain text.
            if (args.isEmpty()) {
                context.getText(resId)
            } else {
                // Nested UiText arguments are resolved first, so Resource(id, listOf(Text("5")))
                // formats with "5" rather than the wrapper object.
                val formatArgs = args.map { if (it is UiText) it.resolve(context) else it }
                    .toTypedArray()
                context.getString(resId, *formatArgs)
            }
        }

        is UiText.Plurals -> {
            if (args.isEmpty()) {
                // The quantity only selects the plural form, and with no arguments any
                // placeholders are left unformatted.
                context.resources.getQuantityString(resId, quantity)
            } else {
                val formatArgs = args.map { if (it is UiText) it.resolve(context) else it }
                    .toTypedArray()
                context.resources.getQuantityString(resId, quantity, *formatArgs)
            }
        }
    }
}

fun ofResource(@StringRes resId: Int): UiText = UiText.Resource(resId)

fun ofResourceWithArgs(@StringRes resId: Int, vararg args: Any): UiText =
    UiText.Resource(resId, args.asList())

fun ofText(value: CharSequence): UiText = UiText.Text(value)

fun TextView.setUiText(uiText: UiText?) {
    // A null uiText clears the view's text.
    text = uiText?.resolve(context)
}

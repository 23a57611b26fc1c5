package app.retry

import android.view.View
import app.store.UiText
import app.store.resolve
import com.google.android.material.snackbar.Snackbar

/**
 * An error message shown as a snackbar; with repeat text and a callback it offers a retry.
 */
data class RetryDialogConfig(
    val message: UiText,
    val repeatText: UiText? = null,
    val callback: (() -> Unit)? = null
) {
    fun make(view: View): Snackbar {
        val snackbar = Snackbar.make(view, message.resolve(view.context), Snackbar.LENGTH_INDEFINITE)
        if (repeatText != null && callback != null) {
            snackbar.setAction(repeatText.resolve(view.context)) { callback.invoke() }
        }
        return snackbar
    }
}

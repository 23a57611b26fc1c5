/*
 * AlertDialogConfig holds an alert's texts and behaviour, and create builds an AppCompatDialog
 * from a layout, fills its views, hides empty ones and shows it. Both buttons route clicks through
 * the shared listener, which optionally dismisses and then reports DialogInterface.BUTTON_POSITIVE
 * or BUTTON_NEGATIVE to callback. The properties are var, and listener reads autoDismiss and
 * callback only when a click happens, so changes made after create still affect clicks.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.store.UiText
import app.store.ofResource
import app.store.setUiText
import com.renrevia.sklad.R

data class AlertDialogConfig(
    var title: UiText? = null,
    var message: UiText?,
    var positiveButtonText: UiText? = ofResource(R.string.ok),
    var negativeButtonText: UiText? = null,
    var isCancelable: Boolean = true,
    var autoDismiss: Boolean = true,
    var callback: ((Int) -> Unit)? = null
) : DialogFactory {

    /**
     * Dismissal comes before callback runs, so the callback sees an already dismissed dialog when
     * autoDismiss is true.
     */
    private val listener: (DialogInterface, Int) -> Unit = { dialog, which ->
        if (autoDismiss) {
            dialog.dismiss()
        }
        callback?.invoke(which)
    }


    override fun create(context: Context): AppCompatDialog {
        val dialog = AppCompatDialog(context)
        dialog.setContentView(R.layout.april_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.title)?.apply {
            setUiText(title)
            // Checked after setUiText, so a null or empty title collapses the view entirely.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        dialog.findViewById<TextView>(R.id.message)?.apply {
            setUiText(message)
        }
        dialog.findViewById<Button>(R.id.ok_button)?.apply {
            setUiText(positiveButtonText)
            setOnClickListener { onPositiveClick(this@AlertDialogConfig, dialog, it) }
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        dialog.findViewById<Button>(R.id.cancel_button)?.apply {
            setUiText(negativeButtonText)
            setOnClickListener { onNegativeClick(this@AlertDialogConfig, dialog, it) }
            // With the default null negativeButtonText this button is hidden, giving a
            // single-button alert.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        dialog.setCancelable(isCancelable)
        // Touches outside never cancel, even when isCancelable is true; only other cancel paths
        // follow isCancelable.
        dialog.setCanceledOnTouchOutside(false)
        // Callers receive the dialog already visible and need not call show.
        dialog.show()

        return dialog
    }

    private fun onPositiveClick(
        config: AlertDialogConfig,
        dialog: AppCompatDialog,
        view: View
    ) {
        config.listener(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    private fun onNegativeClick(
        config: AlertDialogConfig,
        dialog: AppCompatDialog,
        view: View
    ) {
        config.listener(dialog, DialogInterface.BUTTON_NEGATIVE)
    }
}

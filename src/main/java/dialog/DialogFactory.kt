/*
 * Contract for objects that build an AppCompatDialog from a Context.
 */
package dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

interface DialogFactory {
    fun create(context: Context): AppCompatDialog
}

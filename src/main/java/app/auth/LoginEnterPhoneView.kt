/*
 * Moxy view commands for the phone-entry screen's progress, navigation and dialog.
 */
package app.auth

import moxy.MvpView

interface LoginEnterPhoneView : MvpView {
    fun showProgress()
    fun openCodeScreen(phone: String)
    fun dismissDialog()
}

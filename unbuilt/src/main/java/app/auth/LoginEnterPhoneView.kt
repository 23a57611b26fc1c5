package app.auth

import mvp.BaseView

/**
 * The login phone screen shows progress, opens the code screen and dismisses dialogs.
 */
interface LoginEnterPhoneView : BaseView {
    fun showProgress()
    fun openCodeScreen(phone: String)
    fun dismissDialog()
}

package app.zaltalio.contract

import app.mvp.BaseView

/**
 * The gift screen (ZaltaLioFragment) as its presenter drives it: the send button, the progress and
 * the messages.
 */
interface ZaltaLioView : BaseView {
    fun setSubmitEnabled(enabled: Boolean)
    fun showProgress(show: Boolean)
    fun showError(message: String)
    fun showInfo(message: String)
    fun showWarning(message: String)
}

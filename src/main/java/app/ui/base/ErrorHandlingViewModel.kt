/*
 * Turns errors raised in subclasses into dialogs: processException passes each throwable to
 * handleError, which sends UpdateRequiredException to the invalid-API dialog and the rest to type
 * checks that choose a session-expired or retryable dialog. The update path loops: pressing update
 * opens the store, and a failed open shows a notice whose OK reopens the invalid-API dialog.
 * Subclasses must assign globalCoordinator and offlineQRCodeManager before an error reaches those
 * dialogs.
 */
package app.ui.base

import android.content.DialogInterface
import app.basket2.OfflineQRCodeRepository
import app.basket2.UserPrefs
import app.error2.AuthException
import app.error2.UpdateRequiredException
import app.error2.CodeException
import app.error2.DataException
import app.navigation4.StoreNavigator
import app.retry.RetryDialog
import app.retry.RetryDialogConfig
import app.store.StoreCallback
import app.store.StoreLinkResolver
import app.store.UiText
import app.store.ofResource
import app.store.ofText
import app.ui.getFormattedAppString
import com.renrevia.sklad.R
import dialog.AlertDialogConfig
import dialog.showAlert
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class ErrorHandlingViewModel(
) : BaseViewModel() {
    /**
     * Both are lateinit, so a dialog that touches them before assignment throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var globalCoordinator: StoreNavigator
    protected lateinit var offlineQRCodeManager: OfflineQRCodeRepository

    /**
     * Keeps the original exception so the failure notice and the invalid-API dialog can be rebuilt
     * after the store reports back; onSuccess does nothing.
     */
    private class RetryCallback(
        private val viewModel: ErrorHandlingViewModel,
        private val error: UpdateRequiredException
    ) : StoreCallback {
        /**
         * A store that fails to open shows the failure notice, which leads back to the
         * invalid-API dialog.
         */
        override fun onFailure() {
            viewModel.showUpdateFailureDialog(error)
        }

        override fun onSuccess() {

        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it reopens the invalid-API
     * dialog.
     */
    private fun showUpdateFailureDialog(error: UpdateRequiredException) {
        showAlert(AlertDialogConfig(
            title = ofResource(R.string.error),
            message = ofText(
                getFormattedAppString(
                    R.string.open_store_for_update_failed,
                    StoreLinkResolver.getDefaultStoreName()
                )
            ),
            positiveButtonText = ofResource(R.string.ok),
            isCancelable = false,
            callback = { showInvalidApiDialog(error) }
        ))
    }

    private fun showSessionExpiredDialog() {
        // QR codes are cleared and the user is logged out before the dialog appears, so cancelling
        // it does not keep the session.
        offlineQRCodeManager.clearQRCodes()
        UserPrefs.getInstance().logout()
        showAlert(AlertDialogConfig(
            title = ofResource(R.string.warning),
            message = ofResource(R.string.session_expired_note),
            positiveButtonText = ofResource(R.string.authorize_title),
            negativeButtonText = ofResource(R.string.cancel),
            isCancelable = false,
            callback = { which ->
                if (which == DialogInterface.BUTTON_POSITIVE)
                    globalCoordinator.setNotifications(false)
            }
        ))
    }

    /**
     * Only the positive button acts; RetryCallback gets this error so that a failed store open
     * leads back here.
     */
    private fun showInvalidApiDialog(error: UpdateRequiredException) {
        showAlert(AlertDialogConfig(
            title = ofResource(R.string.error),
            message = ofResource(R.string.invalid_api),
            positiveButtonText = ofResource(R.string.update),
            isCancelable = false,
            callback = { which ->
                if (which == DialogInterface.BUTTON_POSITIVE)
                    globalCoordinator.openStore(StoreLinkResolver.resolveLink(error), RetryCallback(this, error))
            }
        ))
    }

    /**
     * With a null retry, no repeat button text is set and the callback is null.
     */
    private fun showRetryableError(message: UiText, retry: (() -> Unit)?) {
        RetryDialog.show(this, RetryDialogConfig(
            message = message,
            repeatText = retry?.let { ofResource(R.string.repeat_connection) },
            callback = retry
        ))
    }

    /**
     * Only UpdateRequiredException is handled here; every other error goes to anotherError.
     */
    protected fun handleError(error: Throwable, anotherError: (Throwable) -> Unit) = when (error) {
        is UpdateRequiredException -> showInvalidApiDialog(error)
        else -> anotherError(error)
    }

    /**
     * Branches are checked in order and the first match wins; for example, a
     * SocketTimeoutException shows no_connection even when a handler is given, because the handler
     * is consulted only for types not matched above.
     */
    protected fun processException(error: Throwable, handler: ((Throwable) -> Boolean)? = null, retry: (() -> Unit)? = null) {
        handleError(error) { e -> when {
            e is DataException -> showSessionExpiredDialog()
            e is CodeException -> showRetryableError(ofText(e.message ?: ""), retry)
            e is AuthException -> showRetryableError(ofResource(R.string.no_internet_connection), retry)
            e is UnknownHostException || e is SocketTimeoutException ->
                showRetryableError(ofResource(R.string.no_connection), retry)
            // The server_error dialog appears when there is no handler or the handler returns
            // false; when it returns true, nothing is shown.
            handler == null || !handler(error) -> showRetryableError(ofResource(R.string.server_error), retry)
        } }
    }
}

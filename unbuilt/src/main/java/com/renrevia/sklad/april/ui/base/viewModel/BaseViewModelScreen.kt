/*
 * Turns errors from requests into dialogs shown through this ViewModel. handleApiError deals only
 * with UpdateRequiredException, with a dialog that cannot be dismissed and that opens the app
 * update; every other error goes to the caller's callback. processException builds on it: session
 * expiry clears the stored data and offers login, network and API errors show a retry dialog, and
 * anything else goes first to the caller's optional handler and then falls back to a server error
 * dialog. Both injected fields must be set before either method runs.
 */
package com.renrevia.sklad.april.ui.base.viewModel

import android.content.DialogInterface
import c2.GlobalCoordinator
import com.renrevia.sklad.R
import e3.Text
import e3.TextFactory
import g2.RetryDialog
import g2.RetryDialogConfig
import h2.DialogConfig
import h2.DialogHelper
import n3.ApiMessageException
import n3.NoInternetException
import n3.SessionExpiredException
import n3.UpdateRequiredException
import y3.OfflineQRCodeManager
import y3.SessionStorage
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Базовая ViewModel с возможностью обрабатывать общие события
 */
abstract class BaseViewModelScreen : BaseViewModel() {

    /**
     * Reading this lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var globalCoordinator: GlobalCoordinator

    @Inject
    protected lateinit var offlineQRCodeManager: OfflineQRCodeManager

    private fun showSessionExpiredDialog() {

        //после завершения сессии очищаем сохраненный qr код и данные сессии
        offlineQRCodeManager.clear()
        // The session is cleared before the dialog appears, so it is gone even if the user chooses
        // cancel.
        SessionStorage.getInstance().clear()

        // The dialog is not cancelable and its action only opens authorization when which is
        // BUTTON_POSITIVE.
        DialogHelper.show(
            viewModel = this,
            config = DialogConfig(
                title = TextFactory.fromResource(R.string.warning),
                message = TextFactory.fromResource(R.string.session_expired_note),
                positiveButtonText = TextFactory.fromResource(R.string.authorize_title),
                negativeButtonText = TextFactory.fromResource(R.string.cancel),
                isCancelable = false,
                positiveAction = { which ->
                    if (which == DialogInterface.BUTTON_POSITIVE)
                        globalCoordinator.openAuthorization()
                })
        )
    }

    /**
     * If onRetry is null, both the retry text and the retry action are null.
     */
    private fun showRetryDialog(message: Text, onRetry: (() -> Unit)?) {
        RetryDialog.show(
            viewModel = this,
            config = RetryDialogConfig(
                message = message,
                retryActionText = if (onRetry != null) TextFactory.fromResource(R.string.repeat_connection) else null,
                retryAction = onRetry
            )
        )
    }

    //так обрабатываются общие ошибки с API, которые возникли при выполнении запросов
    protected fun handleApiError(error: Throwable, anotherError: (Throwable) -> Unit) {
        when (error) {
            is UpdateRequiredException -> {
                DialogHelper.show(
                    viewModel = this,
                    config = DialogConfig(
                        title = TextFactory.fromResource(R.string.error),
                        message = TextFactory.fromResource(R.string.invalid_api),
                        positiveButtonText = TextFactory.fromResource(R.string.update),
                        isCancelable = false,
                        positiveAction = { which ->
                            if (which == DialogInterface.BUTTON_POSITIVE)
                                globalCoordinator.openAppUpdate(error.googleLinkToNewAppVersion, error.huaweiLinkToNewAppVersion)
                        }
                    ))
            }
            else -> {
                // Any throwable other than UpdateRequiredException is passed unchanged to the
                // callback.
                anotherError.invoke(error)
            }
        }
    }

    //обработка общих исключений: истечение сессии, ошибки сети и сервера
    protected fun processException(error: Throwable, anotherError:((Throwable) -> Boolean)? = null, onDefault: (() -> Unit)? = null) {
        handleApiError(error) {
            // SessionExpiredException, ApiMessageException and NoInternetException each get their
            // own branch before the general else.
            when (it) {
                is SessionExpiredException -> showSessionExpiredDialog()
                is ApiMessageException -> showRetryDialog(message = TextFactory.fromString(it.message ?: ""), onRetry = onDefault)
                is NoInternetException -> showRetryDialog(message = TextFactory.fromResource(R.string.no_internet_connection), onRetry = onDefault)
                is UnknownHostException, is SocketTimeoutException -> {
                    // Both exceptions show the same no-connection message.
                    showRetryDialog(message = TextFactory.fromResource(R.string.no_connection), onRetry = onDefault)
                }
                else -> {
                    // anotherError returns true when it handled the error. For example, a handler
                    // that returns true for IllegalStateException suppresses the dialog, while a
                    // null handler or a false result shows the server error.
                    if(anotherError == null || anotherError(error) == false) {
                        showRetryDialog(message = TextFactory.fromResource(R.string.server_error), onRetry = onDefault)
                    }
                }
            }
        }
    }
}

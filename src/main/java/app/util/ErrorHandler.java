/*
 * Checks Retrofit responses and turns failures into exceptions or router-driven screens.
 * checkResponse backs both unwrap methods, which differ only in whether a null body is allowed.
 * handleApiError and handleError map a caught Throwable to a form screen or a dialog through the
 * Router.
 */
package app.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;

import app.error2.AuthException;
import app.error2.CodeException;
import app.error2.DataException;
import app.error2.FormException;
import app.error2.NetworkException;
import app.navigation.Router;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

public class ErrorHandler {

    /**
     * Only HTTP codes 200 to 204 pass. For example, 206 counts as successful to Retrofit but is
     * still rejected here with the generic server-error message.
     */
    public static <T> void checkResponse(Response<T> response) throws CodeException {
        int code = response.code();
        if (!response.isSuccessful() || code < 200 || code > 204) {
            throw new CodeException(AprilApp.getInstance().getString(R.string.server_error));
        }
    }

    /**
     * Returns true only when a FormException was turned into a form screen; any other error, or a
     * null router, is left for the caller.
     */
    public static boolean handleApiError(Throwable e, Router router) {
        if (e instanceof FormException && router != null) {
            FormException error = (FormException) e;
            router.openFormScreen(error.getTitle(), error.getMessage(), error.getPlaceholder(),
                    error.getOkText(), error.getCancelText(), error.getExtra());
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    public static <T> T unwrapBody(Response<T> response) throws CodeException {
        checkResponse(response);
        return response.body();
    }

    @NonNull
    public static <T> T unwrapBodyOrThrow(Response<T> response) throws NetworkException, CodeException {
        checkResponse(response);
        T body = response.body();
        if (body == null) {
            throw new NetworkException();
        }
        return body;
    }


    /**
     * Does nothing with a null router or a null error. Otherwise the first matching branch wins,
     * and every branch except form and data errors shows a dialog whose repeat button runs
     * refreshListener.
     */
    public static void handleError(@Nullable Throwable e, @Nullable Router router,
                                   View.OnClickListener refreshListener) {
        if (router == null) {
            return;
        } else if (e != null) {
            if (e instanceof FormException) {
                FormException formException = (FormException) e;
                router.openFormScreen(formException.getTitle(),
                        formException.getMessage(),
                        formException.getPlaceholder(),
                        formException.getOkText(),
                        formException.getCancelText(),
                        formException.getExtra());
            } else if (e instanceof DataException) {
                router.showDefaultDialog();
            } else if (e instanceof CodeException) {
                // A CodeException carries its own message text, e.g. the server-error string set
                // by checkResponse.
                router.showDialogWithButton(e.getMessage(),
                        AprilApp.getInstance().getString(R.string.repeat_connection), refreshListener);
            } else if (e instanceof AuthException) {
                router.showDialogWithButton(AprilApp.getInstance().getString(R.string.no_internet_connection),
                        AprilApp.getInstance().getString(R.string.repeat_connection), refreshListener);
            } else if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                // Host-resolution failures and socket timeouts both get the no-connection text.
                router.showDialogWithButton(AprilApp.getInstance().getString(R.string.no_connection),
                        AprilApp.getInstance().getString(R.string.repeat_connection), refreshListener);
            } else {
                router.showDialogWithButton(AprilApp.getInstance().getString(R.string.server_error),
                        AprilApp.getInstance().getString(R.string.repeat_connection), refreshListener);
            }
        }

    }

}

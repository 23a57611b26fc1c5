/*
 * Builds the app's modal dialogs from the april_dialog layout. buildDialog fills the title,
 * message and two buttons and wires each button to run its callback and then dismiss. showDialog,
 * showSpannedDialog and the session-expired and confirm helpers all show dialogs made by
 * buildDialog. showSingleButtonDialog repeats the setup with the cancel button hidden. Every
 * builder returns or shows nothing when the context is null.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;

public class DialogHelper {

    /**
     * Returns an unshown dialog, or null for a null context. The window background is made
     * transparent so only the layout's own background is drawn.
     */
    private static AppCompatDialog buildDialog(Context context,
                                 String messageTitle, String messageBody, String okBtnText, String cancelBtnText,
                                 ConfirmCallback confirmCallback,
                                 CancelCallback cancelCallback) {
        if (context != null) {
            AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.april_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView title = dialog.findViewById(R.id.title);
            TextView message = dialog.findViewById(R.id.message);
            Button okBtn = dialog.findViewById(R.id.ok_button);
            Button cancelBtn = dialog.findViewById(R.id.cancel_button);

            // An empty or null title hides the title view entirely, while an empty body leaves the
            // message view with whatever text the layout gives it.
            if (!TextUtils.isEmpty(messageTitle)) {
                title.setText(messageTitle);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageBody)) {
                message.setText(messageBody);
            }

            // Only null falls back to the default label; an empty string is set as is and gives a
            // blank button.
            if (okBtnText == null) {
                okBtn.setText(AprilApp.getInstance().getString(R.string.ok));
            } else {
                okBtn.setText(okBtnText);
            }

            // The dialog is captured by the listener so the click handler can dismiss the same
            // instance it belongs to.
            okBtn.setOnClickListener(view -> onConfirmClick(confirmCallback, dialog, view));

            if (cancelBtnText == null) {
                cancelBtn.setText(AprilApp.getInstance().getString(R.string.cancel));
            } else {
                cancelBtn.setText(cancelBtnText);
            }

            cancelBtn.setOnClickListener(view -> onCancelClick(cancelCallback, dialog, view));

            // Back presses and outside taps do not close the dialog, so the user can close it only
            // through its buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        return null;
    }


    /**
     * A message of 0 selects the default session-expired note; any other value is used as a string
     * resource id. The cancel button gets a null callback, so it only dismisses.
     */
    public static void showSessionExpiredDialog(Context context, int message, ConfirmCallback listener) {
        if (context != null) {
            String string;
            if (message == 0) {
                string = context.getString(R.string.session_expired_note);
            } else {
                string = context.getString(message);
            }

            DialogHelper.showDialog(context,
                    context.getString(R.string.warning),
                    string,
                    context.getString(R.string.authorize_title),
                    context.getString(R.string.cancel),
                    listener, null);
        }
    }

    /**
     * Returns the shown dialog so callers can dismiss it themselves, or null when the context is
     * null.
     */
    public static AppCompatDialog showDialog(Context context,
                                   String messageTitle, String messageBody, String okBtnText, String cancelBtnText,
                                   ConfirmCallback confirmCallback,
                                   CancelCallback cancelCallback) {

        AppCompatDialog dialog = buildDialog(context, messageTitle, messageBody, okBtnText, cancelBtnText, confirmCallback, cancelCallback);

        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    public static void showSpannedDialog(Context context,
                                         String messageTitle, Spanned messageBody, String okBtnText, String cancelBtnText,
                                         ConfirmCallback confirmCallback,
                                         CancelCallback cancelCallback) {

        // The body is passed as an empty string and the Spanned is set afterwards, because
        // buildDialog takes a String and converting to one would drop the spans. An empty Spanned
        // leaves the layout's text.
        AppCompatDialog dialog = buildDialog(context, messageTitle, "", okBtnText, cancelBtnText, confirmCallback, cancelCallback);

        if (dialog != null) {
            TextView message = dialog.findViewById(R.id.message);

            if (!TextUtils.isEmpty(messageBody)) {
                message.setText(messageBody);
            }

            dialog.show();
        }
    }

    /**
     * The callback runs before dismiss, so it executes while the dialog is still showing; a null
     * callback just closes the dialog.
     */
    private static void onConfirmClick(ConfirmCallback confirmCallback, AppCompatDialog dialog, View view) {
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * A null cancel callback, as in showSessionExpiredDialog, makes the cancel button a plain
     * close.
     */
    private static void onCancelClick(CancelCallback cancelCallback, AppCompatDialog dialog, View view) {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * Handles the only button of showSingleButtonDialog the same way onConfirmClick handles the
     * confirm button.
     */
    private static void onSingleButtonClick(ConfirmCallback confirmCallback, AppCompatDialog dialog, View view) {
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * Unlike showDialog, this shows the dialog itself and returns it already visible; null context
     * gives null and nothing is shown.
     */
    public static AppCompatDialog showSingleButtonDialog(Context context,
                                               String messageTitle, String messageBody, String okBtnText,
                                               ConfirmCallback confirmCallback) {
        if (context != null) {
            AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.april_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView title = dialog.findViewById(R.id.title);
            TextView message = dialog.findViewById(R.id.message);
            Button okBtn = dialog.findViewById(R.id.ok_button);
            Button cancelBtn = dialog.findViewById(R.id.cancel_button);

            // The cancel button exists in the shared layout, so it is hidden rather than left with
            // default text and no listener.
            cancelBtn.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(messageTitle)) {
                title.setText(messageTitle);
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(messageBody)) {
                message.setText(messageBody);
            }

            if (okBtnText == null) {
                okBtn.setText(AprilApp.getInstance().getString(R.string.ok));
            } else {
                okBtn.setText(okBtnText);
            }

            // Back and outside taps are disabled below, so this button is the user's only way out.
            okBtn.setOnClickListener(view -> onSingleButtonClick(confirmCallback, dialog, view));

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        }
        return null;
    }


    /**
     * A message with one button (the more-info screen of the loyalty programme names it so): the
     * single-button dialog.
     */
    public static AppCompatDialog showAlert(Context context, String messageTitle, String messageBody, String okBtnText,
                                            ConfirmCallback confirmCallback) {
        return showSingleButtonDialog(context, messageTitle, messageBody, okBtnText, confirmCallback);
    }

    /**
     * A question with confirm and cancel buttons (the more-info screen of the loyalty programme
     * names it so): the two-button dialog.
     */
    public static AppCompatDialog showConfirmAlert(Context context, String messageTitle, String messageBody, String okBtnText,
                                                   String cancelBtnText, ConfirmCallback confirmCallback,
                                                   CancelCallback cancelCallback) {
        return showDialog(context, messageTitle, messageBody, okBtnText, cancelBtnText, confirmCallback, cancelCallback);
    }

    /**
     * Called from the confirm or single button just before the dialog is dismissed; callers may
     * pass null.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /** The confirm callback under the name the order screen writes. */
    public interface DialogCallback extends ConfirmCallback {
    }

    /**
     * Called from the cancel button just before the dialog is dismissed; callers may pass null.
     */
    public interface CancelCallback {
        void onCancel();
    }
}

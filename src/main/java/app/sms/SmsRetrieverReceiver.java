/*
 * Listens for the Play services SMS Retriever broadcast and reads its status code. On success it
 * reduces the message to its digits and hands them to the listener. On timeout it calls onTimeout,
 * and other statuses are ignored.
 */
package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util.BundleUtils;

public class SmsRetrieverReceiver extends BroadcastReceiver {
    private final SmsListener listener;

    public interface SmsListener {
        void onCodeReceived(String code);
        void onTimeout();
    }

    public SmsRetrieverReceiver(SmsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Integer statusCode = BundleUtils.getStatusCode(extras);
                // A bundle without a status code ends handling without calling the listener.
                if (statusCode == null) return;

                switch (statusCode) {
                    case 0:
                        // Status 0 is success; the message text is read from the extras.
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                        // keep only the digits of the code
                        if (message != null && !message.isEmpty()) {
                            // Removes the "<#>" marker and a fixed token, then every non-digit, so
                            // "<#> Code: 1234" becomes "1234". A null message reaches the listener
                            // as null.
                            message = message.replace("<#>", "");
                            message = message.replace("mCQC4JsQUEr", "").trim();
                            message = message.replaceAll("[^\\d]", "");
                        }

                        if (listener != null) {
                            listener.onCodeReceived(message);
                        }
                        break;
                    // Status 15 means the retriever timed out before a message arrived.
                    case 15:
                        if (listener != null) {
                            listener.onTimeout();
                        }
                        break;
                }
            }
        }
    }
}

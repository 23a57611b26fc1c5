package app.util;

import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

/**
 * Reads the SMS retriever broadcast's extras (SmsRetrieverReceiver).
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** The status code of the broadcast's Status, or null when it carries none. */
    public static Integer getStatusCode(Bundle extras) {
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        return status instanceof Status ? ((Status) status).getStatusCode() : null;
    }
}

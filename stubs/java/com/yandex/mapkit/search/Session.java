// Stand-in for com.yandex.mapkit.search.Session: one running search, whose answer is posted to
// the main looper and dropped when the session is canceled.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.runtime.Error;

public class Session {
    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(Error error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    Session() {
    }

    /** Hands the answer to the listener on the main looper, unless canceled by then. */
    void answer(Runnable answer) {
        handler.post(() -> {
            if (!canceled) {
                answer.run();
            }
        });
    }

    public void cancel() {
        canceled = true;
    }
}

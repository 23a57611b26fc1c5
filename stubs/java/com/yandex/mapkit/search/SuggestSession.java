// Stand-in for com.yandex.mapkit.search.SuggestSession: the suggest server cannot be reached from
// this host, so each request answers with no suggestions, posted to the main looper. A new
// request replaces a pending one, as in the real session.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.runtime.Error;

import java.util.Collections;
import java.util.List;

public class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> items);

        void onError(Error error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    SuggestSession() {
    }

    public void suggest(String text, BoundingBox window, SuggestOptions options, final SuggestListener listener) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> {
            pending = null;
            listener.onResponse(Collections.<SuggestItem>emptyList());
        };
        handler.post(pending);
    }
}

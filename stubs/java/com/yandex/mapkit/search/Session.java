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
    private final Runnable answer;

    Session(Runnable answer) {
        this.answer = answer;
        handler.post(answer);
    }

    public void cancel() {
        handler.removeCallbacks(answer);
    }
}

// Stand-in for com.yandex.mapkit.search.SuggestSession: suggestions for the typed text within the
// window, from the shop's stand-in server (see GeoSearch), each a toponym with its distance from
// the user's position when the options give one; posted to the main looper. A new request
// replaces a pending one, as in the real session.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yandex.mapkit.LocalizedValue;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.Error;

import java.util.ArrayList;
import java.util.List;

public class SuggestSession {
    public interface SuggestListener {
        void onResponse(List<SuggestItem> items);

        void onError(Error error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int requests;

    SuggestSession() {
    }

    public void suggest(String text, BoundingBox window, SuggestOptions options, final SuggestListener listener) {
        final int request = ++requests;
        Point user = options.getUserPosition();
        String userQuery = user == null ? "" : "&ulat=" + user.getLatitude() + "&ulon=" + user.getLongitude();
        GeoSearch.find("geo/suggest?" + GeoSearch.text(text) + GeoSearch.box(window) + userQuery, found -> {
            List<SuggestItem> items = new ArrayList<>();
            for (JsonElement element : found) {
                JsonObject address = element.getAsJsonObject();
                LocalizedValue distance = address.has("distance") ? new LocalizedValue(address.get("distance").getAsDouble(),
                        Math.round(address.get("distance").getAsDouble()) + " м") : null;
                items.add(new SuggestItem(SuggestItem.Type.TOPONYM,
                        address.get("locality").getAsString() + ", " + address.get("street").getAsString(), distance));
            }
            handler.post(() -> {
                if (request == requests) {
                    listener.onResponse(items);
                }
            });
        }, error -> handler.post(() -> {
            if (request == requests) {
                listener.onError(error);
            }
        }));
    }
}

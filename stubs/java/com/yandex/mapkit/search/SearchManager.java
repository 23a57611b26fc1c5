// Stand-in for com.yandex.mapkit.search.SearchManager: the search server cannot be reached from
// this host, so each search answers with an empty result, posted to the main looper as the real
// answer would arrive, unless its session is canceled first.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import com.yandex.mapkit.GeoObjectCollection;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

import java.util.Collections;

public class SearchManager {
    SearchManager() {
    }

    /** Search for what is at the point (reverse geocoding). */
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return answerEmpty(listener);
    }

    /** Search for the text within the geometry. */
    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return answerEmpty(listener);
    }

    public SuggestSession createSuggestSession() {
        return new SuggestSession();
    }

    private static Session answerEmpty(final Session.SearchListener listener) {
        final Response response = new Response(
                new GeoObjectCollection(Collections.<GeoObjectCollection.Item>emptyList()));
        return new Session(() -> listener.onSearchResponse(response));
    }
}

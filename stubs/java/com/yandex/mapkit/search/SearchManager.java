// Stand-in for com.yandex.mapkit.search.SearchManager: searches for what is at a point or for a
// text within a geometry; the answer comes from the shop's stand-in server (see GeoSearch), posted
// to the main looper as the real answer would arrive, unless its session is canceled first.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

public class SearchManager {
    SearchManager() {
    }

    /** Search for what is at the point (reverse geocoding). */
    public Session submit(Point point, Integer zoom, SearchOptions options, Session.SearchListener listener) {
        return search("geo/search?lat=" + point.getLatitude() + "&lon=" + point.getLongitude(), listener);
    }

    /** Search for the text within the geometry. */
    public Session submit(String text, Geometry geometry, SearchOptions options, Session.SearchListener listener) {
        return search("geo/search?" + GeoSearch.text(text) + GeoSearch.box(geometry.getBoundingBox()), listener);
    }

    public SuggestSession createSuggestSession() {
        return new SuggestSession();
    }

    private static Session search(String pathAndQuery, final Session.SearchListener listener) {
        final Session session = new Session();
        GeoSearch.find(pathAndQuery,
                found -> session.answer(() -> listener.onSearchResponse(new Response(GeoSearch.toponyms(found)))),
                error -> session.answer(() -> listener.onSearchError(error)));
        return session;
    }
}

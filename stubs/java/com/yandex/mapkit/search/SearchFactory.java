// Stand-in for com.yandex.mapkit.search.SearchFactory: gives the Search entry point. The search
// and suggest servers cannot be reached from this host; the searches ask the shop's stand-in
// server instead (see GeoSearch).
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import android.content.Context;

public final class SearchFactory {
    private static Search instance;

    private SearchFactory() {
    }

    public static void initialize(Context context) {
        getInstance();
    }

    public static synchronized Search getInstance() {
        if (instance == null) {
            instance = new Search();
        }
        return instance;
    }
}

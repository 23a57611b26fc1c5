// Stand-in for com.yandex.mapkit.search.Search: makes search managers (see SearchFactory).
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

public class Search {
    Search() {
    }

    public SearchManager createSearchManager(SearchManagerType type) {
        return new SearchManager();
    }
}

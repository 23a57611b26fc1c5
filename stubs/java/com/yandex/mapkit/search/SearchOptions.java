// Stand-in for com.yandex.mapkit.search.SearchOptions.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

public class SearchOptions {
    private int searchTypes;
    private boolean geometry;

    public SearchOptions setSearchTypes(int searchTypes) {
        this.searchTypes = searchTypes;
        return this;
    }

    public SearchOptions setGeometry(boolean geometry) {
        this.geometry = geometry;
        return this;
    }
}

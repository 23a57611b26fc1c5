// Stand-in for com.yandex.mapkit.search.SearchType: bit flags of result kinds.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

public enum SearchType {
    GEO(1),
    BIZ(1 << 1),
    TRANSIT(1 << 2);

    public final int value;

    SearchType(int value) {
        this.value = value;
    }
}

// Stand-in for com.yandex.mapkit.search.SearchManagerType.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

public enum SearchManagerType {
    COMBINED
}

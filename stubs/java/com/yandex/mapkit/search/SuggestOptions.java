// Stand-in for com.yandex.mapkit.search.SuggestOptions.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import com.yandex.mapkit.geometry.Point;

public class SuggestOptions {
    private int suggestTypes;
    private Point userPosition;

    public SuggestOptions setSuggestTypes(int suggestTypes) {
        this.suggestTypes = suggestTypes;
        return this;
    }

    public SuggestOptions setUserPosition(Point userPosition) {
        this.userPosition = userPosition;
        return this;
    }

    Point getUserPosition() {
        return userPosition;
    }
}

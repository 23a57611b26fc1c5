// Stand-in for com.yandex.mapkit.search.SuggestItem: one suggestion (kind, display text and
// distance from the user).
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.search;

import com.yandex.mapkit.LocalizedValue;

public class SuggestItem {
    public enum Type {
        TOPONYM
    }

    private final Type type;
    private final String displayText;
    private final LocalizedValue distance;

    public SuggestItem(Type type, String displayText, LocalizedValue distance) {
        this.type = type;
        this.displayText = displayText;
        this.distance = distance;
    }

    public Type getType() {
        return type;
    }

    public String getDisplayText() {
        return displayText;
    }

    public LocalizedValue getDistance() {
        return distance;
    }
}

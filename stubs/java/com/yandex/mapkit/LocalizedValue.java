// Stand-in for com.yandex.mapkit.LocalizedValue: a number with its display text (a suggestion's
// distance in metres).
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit;

public class LocalizedValue {
    private final double value;
    private final String text;

    public LocalizedValue(double value, String text) {
        this.value = value;
        this.text = text;
    }

    public double getValue() {
        return value;
    }
}

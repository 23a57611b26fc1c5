// Stand-in for com.yandex.mapkit.MapKitFactory: keeps the API key and locale and gives the single
// MapKit instance.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static String locale;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String apiKey) {
        MapKitFactory.apiKey = apiKey;
    }

    public static void setLocale(String locale) {
        MapKitFactory.locale = locale;
    }

    public static void initialize(Context context) {
        getInstance();
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) {
            instance = new MapKit();
        }
        return instance;
    }
}

// Stand-in for com.yandex.mapkit.map.InputListener: taps on the map outside its objects.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface InputListener {
    void onMapTap(Map map, Point point);

    void onMapLongTap(Map map, Point point);
}

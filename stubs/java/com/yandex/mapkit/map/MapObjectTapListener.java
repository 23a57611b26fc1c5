// Stand-in for com.yandex.mapkit.map.MapObjectTapListener: a tap on a map object; returning true
// consumes it, false passes it on to the enclosing collections and then to the map.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, Point point);
}

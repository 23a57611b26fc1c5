// Stand-in for com.yandex.mapkit.map.PlacemarkMapObject: an icon at a point; higher z-index is
// drawn above.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
    private final Point geometry;
    ImageProvider icon;
    float zIndex;
    private boolean draggable;

    PlacemarkMapObject(Map map, MapObjectCollection parent, Point geometry) {
        super(map, parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
        map.changed();
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        map.changed();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}

// Stand-in for com.yandex.mapkit.map.MapObjectCollection: a group of map objects (placemarks and
// nested collections) that the stand-in MapView draws in insertion order.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection(Map map, MapObjectCollection parent) {
        super(map, parent);
    }

    public MapObjectCollection addCollection() {
        MapObjectCollection collection = new MapObjectCollection(map, this);
        children.add(collection);
        return collection;
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(map, this, point);
        children.add(placemark);
        map.changed();
        return placemark;
    }

    public void remove(MapObject mapObject) {
        if (children.remove(mapObject)) {
            map.changed();
        }
    }

    public void clear() {
        children.clear();
        map.changed();
    }

    /** Adds the placemarks of this collection and its nested ones, in drawing order. */
    void collectPlacemarks(List<PlacemarkMapObject> out) {
        for (MapObject child : children) {
            if (child instanceof PlacemarkMapObject) {
                out.add((PlacemarkMapObject) child);
            } else {
                ((MapObjectCollection) child).collectPlacemarks(out);
            }
        }
    }
}

// Stand-in for com.yandex.mapkit.geometry.Geometry: either a point or a bounding box.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.geometry;

public class Geometry {
    private final Point point;
    private final BoundingBox boundingBox;

    private Geometry(Point point, BoundingBox boundingBox) {
        this.point = point;
        this.boundingBox = boundingBox;
    }

    public static Geometry fromPoint(Point point) {
        return new Geometry(point, null);
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        return new Geometry(null, boundingBox);
    }

    /** Null unless this geometry was made from a box. */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /** Null unless this geometry was made from a point. */
    public Point getPoint() {
        return point;
    }
}

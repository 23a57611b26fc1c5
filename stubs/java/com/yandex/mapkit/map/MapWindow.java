// Stand-in for com.yandex.mapkit.map.MapWindow: the window a Map is shown in. It projects points
// to the view (Web Mercator, 256-dp tiles; azimuth and tilt are not applied), draws the
// placemarks and turns taps into object and map taps. The constructor, draw and tap are for the
// stand-in MapView.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapWindow {
    private static final float TILE_DP = 256f;
    private static final float MAX_ZOOM = 21f;
    private static final double MAX_LATITUDE = 85.05112878;
    private static final float MARKER_RADIUS_DP = 8f;

    private final View view;
    private final Map map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapWindow(View view) {
        this.view = view;
        this.map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE4));
        for (PlacemarkMapObject placemark : placemarks()) {
            float[] xy = toScreen(placemark.getGeometry());
            Bitmap image = placemark.icon != null ? placemark.icon.getImage() : null;
            if (image != null) {
                canvas.drawBitmap(image, xy[0] - image.getWidth() / 2f, xy[1] - image.getHeight() / 2f, paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(xy[0], xy[1], MARKER_RADIUS_DP * density(), paint);
            }
        }
    }

    /**
     * A tap goes to the placemarks under it, topmost first, each passing it up through its
     * collections' listeners until one consumes it; an unconsumed or long tap reaches the map's
     * input listeners.
     */
    public void tap(float x, float y, boolean longTap) {
        Point point = fromScreen(x, y);
        if (!longTap) {
            List<PlacemarkMapObject> placemarks = placemarks();
            Collections.reverse(placemarks);
            for (PlacemarkMapObject placemark : placemarks) {
                if (hits(placemark, x, y)) {
                    for (MapObject object = placemark; object != null; object = object.parent) {
                        for (MapObjectTapListener listener : new ArrayList<>(object.tapListeners)) {
                            if (listener.onMapObjectTap(placemark, point)) {
                                return;
                            }
                        }
                    }
                }
            }
        }
        for (InputListener listener : new ArrayList<>(map.inputListeners)) {
            if (longTap) {
                listener.onMapLongTap(map, point);
            } else {
                listener.onMapTap(map, point);
            }
        }
    }

    CameraPosition fit(BoundingBox box) {
        double x1 = mercatorX(box.getSouthWest().getLongitude());
        double x2 = mercatorX(box.getNorthEast().getLongitude());
        double y1 = mercatorY(box.getSouthWest().getLatitude());
        double y2 = mercatorY(box.getNorthEast().getLatitude());
        Point target = new Point(latitude((y1 + y2) / 2), longitude((x1 + x2) / 2));
        double tile = TILE_DP * density();
        double zoom = Math.min(zoomToFit(width(), Math.abs(x2 - x1) * tile),
                zoomToFit(height(), Math.abs(y2 - y1) * tile));
        return new CameraPosition(target, (float) Math.max(0, zoom), 0, 0);
    }

    void invalidate() {
        view.invalidate();
    }

    private static double zoomToFit(int pixels, double spanAtZoomZero) {
        if (spanAtZoomZero == 0) {
            return MAX_ZOOM;
        }
        return Math.min(MAX_ZOOM, Math.log(pixels / spanAtZoomZero) / Math.log(2));
    }

    /** Placemarks in drawing order: by z-index, then as added. */
    private List<PlacemarkMapObject> placemarks() {
        List<PlacemarkMapObject> placemarks = new ArrayList<>();
        map.getMapObjects().collectPlacemarks(placemarks);
        Collections.sort(placemarks, (a, b) -> Float.compare(a.zIndex, b.zIndex));
        return placemarks;
    }

    private boolean hits(PlacemarkMapObject placemark, float x, float y) {
        float[] xy = toScreen(placemark.getGeometry());
        Bitmap image = placemark.icon != null ? placemark.icon.getImage() : null;
        float halfWidth = image != null ? image.getWidth() / 2f : MARKER_RADIUS_DP * density();
        float halfHeight = image != null ? image.getHeight() / 2f : MARKER_RADIUS_DP * density();
        return Math.abs(x - xy[0]) <= halfWidth && Math.abs(y - xy[1]) <= halfHeight;
    }

    private float[] toScreen(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.getZoom());
        double x = (mercatorX(point.getLongitude()) - mercatorX(camera.getTarget().getLongitude())) * world;
        double y = (mercatorY(point.getLatitude()) - mercatorY(camera.getTarget().getLatitude())) * world;
        return new float[]{(float) (x + width() / 2.0), (float) (y + height() / 2.0)};
    }

    private Point fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.getZoom());
        double mx = mercatorX(camera.getTarget().getLongitude()) + (x - width() / 2.0) / world;
        double my = mercatorY(camera.getTarget().getLatitude()) + (y - height() / 2.0) / world;
        return new Point(latitude(my), longitude(mx));
    }

    private double worldSize(float zoom) {
        return TILE_DP * density() * Math.pow(2, zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(radians) + 1 / Math.cos(radians)) / Math.PI) / 2;
    }

    private static double longitude(double mercatorX) {
        return mercatorX * 360 - 180;
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    // Before the first layout the window is taken to be the size of the screen.
    private int width() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
    }

    private int height() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
    }
}

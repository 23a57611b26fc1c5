// Stand-in for com.yandex.mapkit.Animation: the camera animation that Map.move takes. The
// stand-in map has no frames to animate, so a move is applied at once.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit;

public class Animation {
    public enum Type {
        SMOOTH
    }

    private final Type type;
    private final float duration;

    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }
}

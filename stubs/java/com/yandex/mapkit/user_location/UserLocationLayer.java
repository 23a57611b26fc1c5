// Stand-in for com.yandex.mapkit.user_location.UserLocationLayer: the layer's switches; the
// stand-in map draws no user position.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.mapkit.user_location;

public class UserLocationLayer {
    private boolean visible;
    private boolean headingEnabled;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setHeadingEnabled(boolean headingEnabled) {
        this.headingEnabled = headingEnabled;
    }
}

// Stand-in for io.appmetrica.analytics.AppMetrica (AppMetrica analytics SDK): analytics needs its
// own services and server, which this host does not have. Activation keeps the config and
// nothing is reported. (The three copied SDK internals under src/main/java/io/appmetrica live in
// other packages.)
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

public final class AppMetrica {
    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
    }

    public static void setUserProfileID(String userProfileID) {
    }

    public static void reportEvent(String eventName, java.util.Map<String, Object> attributes) {
    }
}

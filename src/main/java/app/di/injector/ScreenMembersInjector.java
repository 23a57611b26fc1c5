/*
 * Assigns a TrackingManager straight into the trackingManager field of a
 * LoginByInboundCallFragment.
 */
package app.di.injector;

import app.eshop.ads.TrackingManager;

public class ScreenMembersInjector {

    public static void injectField(LoginByInboundCallFragment instance, TrackingManager field) {
        instance.trackingManager = field;
    }

}

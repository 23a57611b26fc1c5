/*
 * Assigns a TrackingManager to a LoginEnterPhoneFragment's eshopTrackingManager field, replacing
 * any value set before.
 */
package app.di.inject;

import app.eshop.ads.TrackingManager;

public final class DependencyInjector {
  public static void injectDependency(LoginEnterPhoneFragment instance,
      TrackingManager dependency) {
    instance.eshopTrackingManager = dependency;
  }
}

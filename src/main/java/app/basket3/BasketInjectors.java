/*
 * Assigns the fragment's package-private ads and analytics fields, which onResume, onPause and
 * setupListeners read.
 */
package app.basket3;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class BasketInjectors {
  public static void injectAdsController(final BasketFragment target, final AdsManager value) {
    target.adsController = value;
  }

  public static void injectAnalyticsTracker(final BasketFragment target, final TrackingManager value) {
    target.analyticsTracker = value;
  }
}

/*
 * Assigns the ad manager and the screen tracker straight into a FavoritesFragment's
 * package-private fields.
 */
package favorites;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class FavoritesInjector {
    public static void injectAdsPresenter(FavoritesFragment favoritesFragment, AdsManager adsManager) {
        favoritesFragment.adsPresenter = adsManager;
    }

    public static void injectAnalyticsTracker(FavoritesFragment favoritesFragment, TrackingManager screenTracker) {
        favoritesFragment.screenTracker = screenTracker;
    }
}

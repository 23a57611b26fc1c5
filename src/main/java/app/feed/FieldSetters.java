/*
 * Static helpers that store an ads manager and a tracking manager in a MainFragment's fields.
 */
package app.feed;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class FieldSetters {
    public static void setPrimaryDetail(final MainFragment target, final AdsManager value) {
        target.eshopAdsManager = value;
    }

    public static void setSecondaryDetail(final MainFragment target, final TrackingManager value) {
        target.eshopTrackingManager = value;
    }
}

/*
 * Static setters write an ads manager and a tracking manager into package-visible fields of a
 * ListProductByCategoryFragment, so code outside the instance can supply them.
 */
package com.renrevia.sklad.ui.catalog.list_product_by_category;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class ListProductByCategoryFragmentInjector {

    public static void setAdManager(ListProductByCategoryFragment instance, AdsManager manager) {
        instance.adsLoader = manager;
    }

    public static void setAnalyticsTracker(ListProductByCategoryFragment instance, TrackingManager tracker) {
        instance.tracker = tracker;
    }
}

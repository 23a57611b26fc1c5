package com.renrevia.sklad.ui.catalog.sub_category;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

/**
 * Static setters for the fields SubCategoryFragment reads in onViewCreated and in its tracking
 * calls.
 */
public final class SubCategoryFragmentInjector {

    public static void setAdManager(SubCategoryFragment instance, AdsManager adManager) {
        instance.adManager = adManager;
    }

    public static void setAnalyticsTracker(SubCategoryFragment instance, TrackingManager analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}

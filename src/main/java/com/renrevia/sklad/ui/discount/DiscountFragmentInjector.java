package com.renrevia.sklad.ui.discount;

import app.eshop.ads.TrackingManager;

// Injects the tracking dependency into the fragment.
public final class DiscountFragmentInjector {

    /**
     * Stores the argument as given; null is not rejected.
     */
    public static void setFragmentDependency(DiscountFragment fragment, TrackingManager screenAnalytics) {
        fragment.screenAnalytics = screenAnalytics;
    }
}

/*
 * Writes the ad loader and analytics tracker into a search fragment's package-private fields, so
 * they can be injected before the fragment uses them.
 */
package com.renrevia.sklad.ui.main.search_product;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class SearchProductsDependencies {

    public static void setAdsLoader(SearchProductsFragment fragment, AdsManager dependency) {
        fragment.adsLoader = dependency;
    }

    public static void setAnalytics(SearchProductsFragment fragment, TrackingManager dependency) {
        fragment.analytics = dependency;
    }
}

/*
 * Static setters that write the given value into the fragment's package-private adConfig and
 * screenTracker fields, with no checks.
 */
package com.renrevia.sklad.ui.catalog.category;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class CategoriesFragmentInjector {
  public static void setAdConfig(CategoriesFragment target, AdsManager value) {
    target.adConfig = value;
  }

  public static void setScreenTracker(CategoriesFragment target, TrackingManager value) {
    target.screenTracker = value;
  }
}

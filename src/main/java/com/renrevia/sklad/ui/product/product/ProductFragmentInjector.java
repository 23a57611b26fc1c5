/*
 * Writes the supplied TrackingManager into the fragment's screenTracker field, replacing any
 * earlier value.
 */
package com.renrevia.sklad.ui.product.product;

import app.eshop.ads.TrackingManager;

public final class ProductFragmentInjector {
  public static void inject(ProductFragment fragment, TrackingManager screenTracker) {
    fragment.screenTracker = screenTracker;
  }
}

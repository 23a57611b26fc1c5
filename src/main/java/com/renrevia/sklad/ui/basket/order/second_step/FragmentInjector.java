/*
 * Static helper that assigns the given TrackingManager to the fragment's analytics field.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import app.eshop.ads.TrackingManager;

public final class FragmentInjector {
  public static void injectAnalytics(CreateOrderStepTwoFragment target, TrackingManager analytics) {
    target.analytics = analytics;

  }
}

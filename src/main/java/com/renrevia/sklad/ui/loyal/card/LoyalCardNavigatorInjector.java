/*
 * Stores the given TrackingManager in the fragment's screenTracker field and sets nothing else.
 */
package com.renrevia.sklad.ui.loyal.card;

import app.eshop.ads.TrackingManager;

public final class LoyalCardNavigatorInjector {
  public static void injectNavigator(LoyalCardFragment fragment, TrackingManager screenTracker) {
    fragment.screenTracker = screenTracker;
  }
}

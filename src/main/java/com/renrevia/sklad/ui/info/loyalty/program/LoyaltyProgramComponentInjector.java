/*
 * Hands the screen tracker to the loyalty program fragment by setting its field directly.
 */
package com.renrevia.sklad.ui.info.loyalty.program;

import app.eshop.ads.TrackingManager;

public final class LoyaltyProgramComponentInjector {

  public static void setComponent(LoyaltyProgramFragment target, TrackingManager screenTracker) {
    target.screenTracker = screenTracker;
  }

}

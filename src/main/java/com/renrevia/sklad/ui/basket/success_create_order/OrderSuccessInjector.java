/*
 * Static setters that let code outside the fragment assign its package-private ad manager and
 * screen tracker fields.
 */
package com.renrevia.sklad.ui.basket.success_create_order;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class OrderSuccessInjector {
	/**
	 * Must run before the fragment's view is created, since onViewCreated uses this field.
	 */
	public static void setAdManager(OrderSuccessFragment target, AdsManager value) {
		target.adManager = value;
	}

	public static void setScreenTracker(OrderSuccessFragment target, TrackingManager value) {
		target.screenTracker = value;
	}
}

/*
 * Copies the given TrackingManager into the fragment's analytics field.
 */
package com.renrevia.sklad.ui.basket.order.first_step;

import app.eshop.ads.TrackingManager;

public final class CreateOrderStepOneInjector {

    public static void injectDependency(CreateOrderStepOneFragment target, TrackingManager analytics) {
        target.analytics = analytics;
    }
}

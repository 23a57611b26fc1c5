/*
 * Sets a MainActivity's dependencies from outside through static setters, one per field, each
 * writing its argument straight into a package-visible field of the target. No setter checks for
 * null or for an earlier value, so a later call simply overwrites the field. Nothing here enforces
 * an order between the calls.
 */
package com.renrevia.sklad.ui.activities.main;

import app.basket2.OfflineQRCodeRepository;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

import com.github.terrakok.cicerone.NavigatorHolder;

import app.storage.NotificationStore;

import app.navigation.Router;

public final class MainActivityInjector {

    /**
     * Field and parameter names differ from their types, for example an AdsManager is stored as
     * startupTask; MainActivity sees it under the field name.
     */
    public static void injectStartupTask(MainActivity target, AdsManager startupTask) {
        target.startupTask = startupTask;
    }

    public static void injectSecondaryStartupTask(MainActivity target, TrackingManager secondaryStartupTask) {
        target.secondaryStartupTask = secondaryStartupTask;
    }

    public static void injectEventListenerRegistry(MainActivity target, NavigatorHolder eventListenerRegistry) {
        target.eventListenerRegistry = eventListenerRegistry;
    }

    public static void injectNotificationStore(MainActivity target, NotificationStore notificationStore) {
        target.notificationStore = notificationStore;
    }

    public static void injectSessionManager(MainActivity target, OfflineQRCodeRepository sessionManager) {
        target.sessionManager = sessionManager;
    }

    public static void injectRouter(MainActivity target, Router router) {
        target.router = router;
    }

}

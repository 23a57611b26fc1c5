/*
 * Static setters that assign a StoreNavigator and an OfflineQRCodeRepository to an
 * ErrorHandlingViewModel's fields after construction.
 */
package app.ui.base;

import app.basket2.OfflineQRCodeRepository;
import app.navigation4.StoreNavigator;

/**
 * Sets the members that every error-handling view model takes after construction.
 */
public final class ViewModelInjector {

    /**
     * Private, so no instances exist; only the static methods are used.
     */
    private ViewModelInjector() {
    }

    public static void injectStoreNavigator(ErrorHandlingViewModel instance, StoreNavigator navigator) {
        // The navigator is stored in the field named globalCoordinator.
        instance.globalCoordinator = navigator;
    }

    public static void injectOfflineQRCodeRepository(ErrorHandlingViewModel instance,
                                                     OfflineQRCodeRepository repository) {
        instance.offlineQRCodeManager = repository;
    }
}

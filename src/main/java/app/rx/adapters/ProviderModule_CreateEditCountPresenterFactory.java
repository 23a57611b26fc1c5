/*
 * Passes both basket sync objects, controller first and manager second, to
 * createEditCountPresenter and returns the EditCountPresenter. It throws NullPointerException if
 * the module returns null.
 */
package app.rx.adapters;

import app.basket.BasketSyncController;
import app.basket.BasketSyncManager;
import editcount.EditCountPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateEditCountPresenterFactory {
  public static EditCountPresenter create(ProviderModule providerModule,
      BasketSyncController basketSyncController, BasketSyncManager basketSyncManager) {
    return Preconditions.checkNotNullFromProvides(providerModule.createEditCountPresenter(basketSyncController, basketSyncManager));
  }
}

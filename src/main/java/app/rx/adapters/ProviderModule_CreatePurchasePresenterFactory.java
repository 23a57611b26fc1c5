/*
 * Builds the PurchasePresenter by passing the replacement manager, sync manager and token syncer,
 * in parameter order, to createPurchasePresenter. Dagger's check throws NullPointerException
 * rather than returning null.
 */
package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.basket.BasketSyncManager;
import app.repository.FcmTokenSyncer;
import javax.inject.Provider;
import payment2.PurchasePresenter;
import dagger.internal.Preconditions;

public final class ProviderModule_CreatePurchasePresenterFactory {
  public static PurchasePresenter create(ProviderModule providerModule,
      BasketReplacementManager basketReplacementManager, BasketSyncManager basketSyncManager,
      FcmTokenSyncer fcmTokenSyncer) {
    return Preconditions.checkNotNullFromProvides(providerModule.createPurchasePresenter(basketReplacementManager, basketSyncManager, fcmTokenSyncer));
  }
}

/*
 * Returns the presenter that createPurchaseHistoryPresenter builds from the order repository, cast
 * to PurchaseHistoryPresenterBase before the null check, so a null result throws
 * NullPointerException.
 */
package app.rx.adapters;

import app.purchases.PurchaseHistoryPresenterBase;
import app.repository.OrderRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreatePurchaseHistoryPresenterFactory {
  public static PurchaseHistoryPresenterBase create(ProviderModule providerModule,
      OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides((PurchaseHistoryPresenterBase) providerModule.createPurchaseHistoryPresenter(orderRepository));
  }
}

/*
 * Gets a ProductCountPresenter, built as a ProductCounterPresenter, from
 * ProviderModule.provideGraphicsHolder using a BasketSyncController and a BasketSyncManager. A
 * null result raises NullPointerException.
 */
package app.rx.adapters;

import app.basket.BasketSyncController;
import app.basket.BasketSyncManager;
import productcount.ProductCountPresenter;

public final class GraphicsProvider {
  /**
   * Calls provideGraphicsHolder, whose result is a ProductCountPresenter, then passes it through
   * dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static ProductCountPresenter provideGraphics(ProviderModule providerModule, BasketSyncController basketSyncController, BasketSyncManager basketSyncManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.provideGraphicsHolder(basketSyncController, basketSyncManager));
  }
}

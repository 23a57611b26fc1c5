package app.rx.adapters;

import app.basket.BasketSyncController;
import app.basket.BasketSyncManager;
import productcount.ProductCountPresenter;

public final class GraphicsProvider implements wm.a_2 {
  /**
   * Calls provideGraphicsHolder, whose result is a ProductCountPresenter, then passes it through
   * fl.b_2.b.
   */
  public static ProductCountPresenter provideGraphics(ProviderModule providerModule, BasketSyncController basketSyncController, BasketSyncManager basketSyncManager) {
    return fl.b_2.b(providerModule.provideGraphicsHolder(basketSyncController, basketSyncManager));
  }
}

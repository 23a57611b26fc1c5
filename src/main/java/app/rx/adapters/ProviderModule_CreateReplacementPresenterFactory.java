package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.replacement2.ReplacementPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RxAdapterA7b {
  public static ReplacementPresenter create(ProviderModule providerModule,
      BasketReplacementManager basketReplacementManager) {
    // This adapter takes the same input as RxAdapterA7 but asks the module for a
    // ReplacementPresenter.
    return Preconditions.checkNotNullFromProvides(providerModule.createReplacementPresenter(basketReplacementManager));
  }
}

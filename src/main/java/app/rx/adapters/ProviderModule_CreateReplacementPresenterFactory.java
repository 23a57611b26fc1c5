package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.replacement2.ReplacementPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateReplacementPresenterFactory {
  public static ReplacementPresenter create(ProviderModule providerModule,
      BasketReplacementManager basketReplacementManager) {
    // This adapter takes the same input as ProviderModule_CreatePaymentPresenterFactory but asks the module for a
    // ReplacementPresenter.
    return Preconditions.checkNotNullFromProvides(providerModule.createReplacementPresenter(basketReplacementManager));
  }
}

package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.payment.PaymentPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreatePaymentPresenterFactory {
  public static PaymentPresenter create(ProviderModule providerModule,
      BasketReplacementManager basketReplacementManager) {
    // This adapter takes the same single input as ProviderModule_CreateReplacementPresenterFactory, which builds the replacement
    // presenter instead.
    return Preconditions.checkNotNullFromProvides(providerModule.createPaymentPresenter(basketReplacementManager));
  }
}

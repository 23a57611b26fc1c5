package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.payment.PaymentPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class RxAdapterA7 {
  public static PaymentPresenter create(ProviderModule providerModule,
      BasketReplacementManager basketReplacementManager) {
    // This adapter takes the same single input as RxAdapterA7b, which builds the replacement
    // presenter instead.
    return Preconditions.checkNotNullFromProvides(providerModule.createPaymentPresenter(basketReplacementManager));
  }
}

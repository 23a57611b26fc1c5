/*
 * Single static entry point for the pickup presenter. It forwards five dependencies to
 * ProviderModule.createPickupPresenter, which builds a PickupPresenterImpl, and turns a null
 * result into a NullPointerException.
 */
package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.basket.PreOrderInteractor;
import app.basket.StockImageLoader;
import app.basket.SubscriptionLoader;
import checkout.PickupPresenter;
import app.repository.FcmTokenSyncer;

public final class ValidatorProvider {
  /**
   * Returns the PickupPresenter from createPickupPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides. The five
   * dependencies are forwarded in the factory's order.
   */
  public static PickupPresenter provideValidator(ProviderModule providerModule, PreOrderInteractor preOrderInteractor, BasketReplacementManager basketReplacementManager, StockImageLoader stockImageLoader, FcmTokenSyncer fcmTokenSyncer, SubscriptionLoader subscriptionLoader) {
    // createPickupPresenter is package-private, so this call works only while this class stays in
    // app.rx.adapters beside ProviderModule.
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createPickupPresenter(preOrderInteractor, basketReplacementManager, stockImageLoader, fcmTokenSyncer, subscriptionLoader));
  }
}

package app.rx.adapters;

import app.basket.BasketReplacementManager;
import app.basket.PreOrderInteractor;
import app.basket.StockImageLoader;
import app.basket.SubscriptionLoader;
import checkout.PickupPresenter;
import app.repository.FcmTokenSyncer;

public final class ValidatorProvider implements wm.a_2 {
  /**
   * Returns the PickupPresenter from createPickupPresenter, passed through fl.b_2.b. The five
   * dependencies are forwarded in the factory's order.
   */
  public static PickupPresenter provideValidator(ProviderModule providerModule, PreOrderInteractor preOrderInteractor, BasketReplacementManager basketReplacementManager, StockImageLoader stockImageLoader, FcmTokenSyncer fcmTokenSyncer, SubscriptionLoader subscriptionLoader) {
    return fl.b_2.b(providerModule.createPickupPresenter(preOrderInteractor, basketReplacementManager, stockImageLoader, fcmTokenSyncer, subscriptionLoader));
  }
}

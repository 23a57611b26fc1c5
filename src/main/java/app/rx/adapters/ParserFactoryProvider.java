/*
 * Turns a PreOrderService into a DeliveryConfirmOrderPresenter by calling the package-private
 * ProviderModule.createDeliveryConfirmPresenter, which builds a DeliveryConfirmOrderPresenterImpl.
 * A null result throws NullPointerException.
 */
package app.rx.adapters;

import app.basket.PreOrderService;
import app.orders.DeliveryConfirmOrderPresenter;

public final class ParserFactoryProvider {
  /**
   * Returns the DeliveryConfirmOrderPresenter from createDeliveryConfirmPresenter, passed through
   * dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static DeliveryConfirmOrderPresenter provideParserFactory(ProviderModule providerModule, PreOrderService preOrderService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createDeliveryConfirmPresenter(preOrderService));
  }
}

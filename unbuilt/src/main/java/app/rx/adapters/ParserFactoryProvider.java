package app.rx.adapters;

import app.basket.PreOrderService;
import app.orders.DeliveryConfirmOrderPresenter;

public final class ParserFactoryProvider implements wm.a_2 {
  /**
   * Returns the DeliveryConfirmOrderPresenter from createDeliveryConfirmPresenter, passed through
   * fl.b_2.b.
   */
  public static DeliveryConfirmOrderPresenter provideParserFactory(ProviderModule providerModule, PreOrderService preOrderService) {
    return fl.b_2.b(providerModule.createDeliveryConfirmPresenter(preOrderService));
  }
}

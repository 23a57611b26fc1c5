package app.rx.adapters;

import app.orders.presenter.OrdersPresenter;
import app.repository.ProductRepository;

public final class ScannerProvider implements wm.a_2 {
  /**
   * Despite the class name, returns an OrdersPresenter, passed through fl.b_2.b.
   */
  public static OrdersPresenter provideScanner(ProviderModule providerModule, ProductRepository productRepository) {
    return fl.b_2.b(providerModule.createOrdersPresenter(productRepository));
  }
}

package app.rx.adapters;

import app.orders.presenter.OrdersPresenter;
import app.repository.ProductRepository;

public final class ScannerProvider {
  /**
   * Despite the class name, returns an OrdersPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static OrdersPresenter provideScanner(ProviderModule providerModule, ProductRepository productRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createOrdersPresenter(productRepository));
  }
}

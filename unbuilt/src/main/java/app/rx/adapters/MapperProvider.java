package app.rx.adapters;

import product.ProductDetailsPresenter;
import app.repository.ProductRepository;

public final class MapperProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a ProductDetailsPresenter, passed through fl.b_2.b.
   */
  public static ProductDetailsPresenter provideMapper(ProviderModule providerModule, ProductRepository productRepository) {
    return fl.b_2.b(providerModule.createProductDetailsPresenter(productRepository));
  }
}

package app.rx.adapters;

import product.ProductDetailsPresenter;
import app.repository.ProductRepository;

public final class MapperProvider {
  /**
   * Despite the class name, returns a ProductDetailsPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static ProductDetailsPresenter provideMapper(ProviderModule providerModule, ProductRepository productRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createProductDetailsPresenter(productRepository));
  }
}

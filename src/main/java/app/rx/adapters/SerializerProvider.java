package app.rx.adapters;

import app.partner.PartnerCardPresenter;
import app.repository.ProductRepository;

public final class SerializerProvider {
  /**
   * Despite the class name, returns a PartnerCardPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static PartnerCardPresenter provideSerializer(ProviderModule providerModule, ProductRepository productRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createPartnerCardPresenter(productRepository));
  }
}

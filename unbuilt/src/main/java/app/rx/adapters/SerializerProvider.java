package app.rx.adapters;

import app.partner.PartnerCardPresenter;
import app.repository.ProductRepository;

public final class SerializerProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a PartnerCardPresenter, passed through fl.b_2.b.
   */
  public static PartnerCardPresenter provideSerializer(ProviderModule providerModule, ProductRepository productRepository) {
    return fl.b_2.b(providerModule.createPartnerCardPresenter(productRepository));
  }
}

package app.rx.adapters;

import app.seller.SellerInfoPresenter;
import app.repository.FcmTokenSyncer;

public final class RepositoryProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a SellerInfoPresenter, passed through fl.b_2.b.
   */
  public static SellerInfoPresenter provideRepository(ProviderModule providerModule, FcmTokenSyncer fcmTokenSyncer) {
    return fl.b_2.b(providerModule.createSellerInfoPresenter(fcmTokenSyncer));
  }
}

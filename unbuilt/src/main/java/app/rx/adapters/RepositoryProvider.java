package app.rx.adapters;

import app.seller.SellerInfoPresenter;
import app.repository.FcmTokenSyncer;

public final class RepositoryProvider implements javax.inject.Provider {
  /**
   * Despite the class name, returns a SellerInfoPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SellerInfoPresenter provideRepository(ProviderModule providerModule, FcmTokenSyncer fcmTokenSyncer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSellerInfoPresenter(fcmTokenSyncer));
  }
}

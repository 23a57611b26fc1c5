/*
 * Supplies a SellerInfoPresenter for injection. Each get obtains an FcmTokenSyncer from the
 * injected provider and passes it to the static provideRepository, where the ProviderModule builds
 * the presenter and Dagger's check rejects a null result.
 */
package app.rx.adapters;

import app.seller.SellerInfoPresenter;
import app.repository.FcmTokenSyncer;

public final class RepositoryProvider implements javax.inject.Provider {
  private final ProviderModule providerModule;

  private final javax.inject.Provider<FcmTokenSyncer> fcmTokenSyncerProvider;

  public RepositoryProvider(ProviderModule providerModule, javax.inject.Provider<FcmTokenSyncer> fcmTokenSyncerProvider) {
    this.providerModule = providerModule;
    this.fcmTokenSyncerProvider = fcmTokenSyncerProvider;
  }

  @Override
  public SellerInfoPresenter get() {
    // provideRepository can also be called directly with a syncer already in hand, bypassing
    // fcmTokenSyncerProvider.
    return provideRepository(providerModule, fcmTokenSyncerProvider.get());
  }
  /**
   * Despite the class name, returns a SellerInfoPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static SellerInfoPresenter provideRepository(ProviderModule providerModule, FcmTokenSyncer fcmTokenSyncer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createSellerInfoPresenter(fcmTokenSyncer));
  }
}

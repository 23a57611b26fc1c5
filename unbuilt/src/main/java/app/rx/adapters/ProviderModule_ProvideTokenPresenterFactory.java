/*
 * Supplies a TokenPresenter for injection: get() resolves an FcmTokenSyncer from its provider and
 * passes it to the static create, which builds the presenter through ProviderModule.
 */
package app.rx.adapters;

import app.repository.FcmTokenSyncer;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import token.TokenPresenter;

public final class ProviderModule_ProvideTokenPresenterFactory implements Provider {
  private final ProviderModule providerModule;

  private final Provider<FcmTokenSyncer> fcmTokenSyncerProvider;

  public ProviderModule_ProvideTokenPresenterFactory(ProviderModule providerModule,
      Provider<FcmTokenSyncer> fcmTokenSyncerProvider) {
    this.providerModule = providerModule;
    this.fcmTokenSyncerProvider = fcmTokenSyncerProvider;
  }

  @Override
  public TokenPresenter get() {
    return create(providerModule, fcmTokenSyncerProvider.get());
  }

  /**
   * create can be called directly with a syncer, bypassing the provider; either way a null from
   * the module raises a NullPointerException.
   */
  public static TokenPresenter create(ProviderModule providerModule, FcmTokenSyncer fcmTokenSyncer) {
    // The token syncer is the only dependency handed to the module.
    return Preconditions.checkNotNullFromProvides(providerModule.provideTokenPresenter(fcmTokenSyncer));
  }
}

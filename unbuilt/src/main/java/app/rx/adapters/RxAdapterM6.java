package app.rx.adapters;

import app.repository.FcmTokenSyncer;
import inject.Provider;
import provision.ProvisionChecks;
import token.TokenPresenter;

public final class RxAdapterM6 implements Provider {
  public static TokenPresenter create(ProviderModule providerModule, FcmTokenSyncer fcmTokenSyncer) {
    // The token syncer is the only dependency handed to the module.
    return ProvisionChecks.requireProvided(providerModule.provideTokenPresenter(fcmTokenSyncer));
  }
}

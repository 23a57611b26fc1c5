package app.rx.adapters;

import banner.BannerPresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterNone4 implements Provider {
  public static BannerPresenter create(ProviderModule providerModule) {
    // Needs only the module; its result passes through requireProvided.
    return ProvisionChecks.requireProvided(providerModule.provideBannerPresenter());
  }
}

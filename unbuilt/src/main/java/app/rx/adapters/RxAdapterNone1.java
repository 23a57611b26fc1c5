package app.rx.adapters;

import app.presenter2.ProgramPresenter;
import inject.Provider;
import provision.ProvisionChecks;

public final class RxAdapterNone1 implements Provider {
  public static ProgramPresenter create(ProviderModule providerModule) {
    // Needs nothing but the module; the result passes through requireProvided.
    return ProvisionChecks.requireProvided(providerModule.provideProgramPresenter());
  }
}

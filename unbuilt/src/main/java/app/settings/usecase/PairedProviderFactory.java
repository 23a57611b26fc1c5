package app.settings.usecase;

import tn.b0_2;

import app.di.factory2.SettingsRepository;

public final class PairedProviderFactory implements wm.a_2 {
  private final wm.a_2<SettingsRepository> firstProvider;

  private final wm.a_2<b0_2> secondProvider;

  public PairedProviderFactory(wm.a_2<SettingsRepository> firstProvider,
      wm.a_2<b0_2> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairedProviderFactory of(wm.a_2<SettingsRepository> firstProvider,
      wm.a_2<b0_2> secondProvider) {
    return new PairedProviderFactory(firstProvider, secondProvider);
  }

  /**
   * Static, so callers can build the use case directly without going through providers.
   */
  public static SettingsUseCase create(SettingsRepository repository,
      b0_2 mainDispatcher) {
    return new SettingsUseCase(repository, mainDispatcher);
  }

  /**
   * Each call pulls new values from both providers and builds a new SettingsUseCase, keeping
   * nothing between calls.
   */
  @Override
  public SettingsUseCase get () {
    return create(firstProvider.get(), secondProvider.get());
  }
}

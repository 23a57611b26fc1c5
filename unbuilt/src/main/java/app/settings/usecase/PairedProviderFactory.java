package app.settings.usecase;

import kotlinx.coroutines.CoroutineDispatcher;

import app.di.factory2.SettingsRepository;

public final class PairedProviderFactory implements javax.inject.Provider {
  private final javax.inject.Provider<SettingsRepository> firstProvider;

  private final javax.inject.Provider<CoroutineDispatcher> secondProvider;

  public PairedProviderFactory(javax.inject.Provider<SettingsRepository> firstProvider,
      javax.inject.Provider<CoroutineDispatcher> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairedProviderFactory of(javax.inject.Provider<SettingsRepository> firstProvider,
      javax.inject.Provider<CoroutineDispatcher> secondProvider) {
    return new PairedProviderFactory(firstProvider, secondProvider);
  }

  /**
   * Static, so callers can build the use case directly without going through providers.
   */
  public static SettingsUseCase create(SettingsRepository repository,
      CoroutineDispatcher mainDispatcher) {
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

/*
 * Builds SettingsUseCase from a SettingsRepository and a CoroutineDispatcher. get() pulls one
 * value from each provider and passes them to create.
 */
package app.settings.usecase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.di.factory2.SettingsRepository;

public final class PairedProviderFactory implements Provider {
  private final Provider<SettingsRepository> firstProvider;

  private final Provider<CoroutineDispatcher> secondProvider;

  public PairedProviderFactory(Provider<SettingsRepository> firstProvider,
      Provider<CoroutineDispatcher> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static PairedProviderFactory of(Provider<SettingsRepository> firstProvider,
      Provider<CoroutineDispatcher> secondProvider) {
    return new PairedProviderFactory(firstProvider, secondProvider);
  }

  /**
   * Unlike the module-backed factories in app.di2, this one uses no module and no null check; it
   * calls the SettingsUseCase constructor directly.
   */
  public static SettingsUseCase create(SettingsRepository repository,
      CoroutineDispatcher mainDispatcher) {
    return new SettingsUseCase(repository, mainDispatcher);
  }

  @Override
  public SettingsUseCase get () {
    // Repository first, dispatcher second, matching the parameter order of create.
    return create(firstProvider.get(), secondProvider.get());
  }
}

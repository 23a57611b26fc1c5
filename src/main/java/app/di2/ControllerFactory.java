/*
 * Supplies an OfflineQRCodeRepository. get() first pulls a ProfileRepository from firstProvider,
 * then a PreferenceStore from secondProvider. It passes both to provideInstance, which calls
 * AppModule.provideController and rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.storage.PreferenceStore;

import app.basket2.OfflineQRCodeRepository;

import app.repository.ProfileRepository;

public final class ControllerFactory implements Provider {
  private final AppModule module;

  private final Provider<ProfileRepository> firstProvider;

  private final Provider<PreferenceStore> secondProvider;

  public ControllerFactory(AppModule module, Provider<ProfileRepository> firstProvider,
      Provider<PreferenceStore> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ControllerFactory of(AppModule module, Provider<ProfileRepository> firstProvider,
      Provider<PreferenceStore> secondProvider) {
    return new ControllerFactory(module, firstProvider, secondProvider);
  }

  public static OfflineQRCodeRepository provideInstance(AppModule module,
      ProfileRepository orderRepository, PreferenceStore preferenceStore) {
    return Preconditions.checkNotNullFromProvides(module.provideController(orderRepository, preferenceStore));
  }

  @Override
  public OfflineQRCodeRepository get() {
    // The get() calls run in parameter order, first then second. Each call builds a new
    // OfflineQRCodeRepositoryImpl through the module.
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }
}

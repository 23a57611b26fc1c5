/*
 * Builds an SmsCodeViewModel in two stages. The six constructor dependencies come from stored
 * providers, and after construction a StoreNavigator and an OfflineQRCodeRepository are set
 * through ViewModelInjector. get performs both stages. newInstance only runs the constructor, so a
 * view model built through it lacks the two injected members. create is a static wrapper around
 * the constructor taking the same eight providers.
 */
package app.di.injector;

import android.content.Context;
import android.content.SharedPreferences;

import app.basket.BasketSyncManager;
import app.basket2.OfflineQRCodeRepository;
import javax.inject.Provider;
import app.navigation4.StoreNavigator;
import app.storage.BasketSyncStore;
import app.ui.base.ViewModelInjector;
import login.ConfirmLoginUseCase;
import login.PhoneLimitUseCase;

public final class ConfigStoreFactory implements Provider<SmsCodeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<BasketSyncStore> apiProvider;

  private final Provider<BasketSyncManager> cacheProvider;

  private final Provider<PhoneLimitUseCase> configProvider;

  private final Provider<ConfirmLoginUseCase> settingsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<StoreNavigator> tracerProvider;

  private final Provider<OfflineQRCodeRepository> repositoryProvider;

  public ConfigStoreFactory(
      Provider<Context> contextProvider,
      Provider<BasketSyncStore> apiProvider,
      Provider<BasketSyncManager> cacheProvider,
      Provider<PhoneLimitUseCase> configProvider,
      Provider<ConfirmLoginUseCase> settingsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<StoreNavigator> tracerProvider,
      Provider<OfflineQRCodeRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.tracerProvider = tracerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SmsCodeViewModel get() {
    // Each provider is asked once per get call, in the order listed, and the values go to
    // newInstance in constructor parameter order.
    SmsCodeViewModel instance =
        newInstance(
            contextProvider.get(),
            apiProvider.get(),
            cacheProvider.get(),
            configProvider.get(),
            settingsProvider.get(),
            preferencesProvider.get());
    // These two members are set only after the constructor returns, so code running inside the
    // SmsCodeViewModel constructor cannot see them yet.
    ViewModelInjector.injectStoreNavigator(instance, tracerProvider.get());
    ViewModelInjector.injectOfflineQRCodeRepository(instance, repositoryProvider.get());
    // The returned instance is fully populated only when it comes from get, not from a bare
    // newInstance call.
    return instance;
  }

  public static ConfigStoreFactory create(
      Provider<Context> contextProvider,
      Provider<BasketSyncStore> apiProvider,
      Provider<BasketSyncManager> cacheProvider,
      Provider<PhoneLimitUseCase> configProvider,
      Provider<ConfirmLoginUseCase> settingsProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<StoreNavigator> tracerProvider,
      Provider<OfflineQRCodeRepository> repositoryProvider) {
    return new ConfigStoreFactory(
        contextProvider,
        apiProvider,
        cacheProvider,
        configProvider,
        settingsProvider,
        preferencesProvider,
        tracerProvider,
        repositoryProvider);
  }

  /**
   * Unlike get, this skips the StoreNavigator and OfflineQRCodeRepository injection.
   */
  public static SmsCodeViewModel newInstance(
      Context context,
      BasketSyncStore api,
      BasketSyncManager cache,
      PhoneLimitUseCase config,
      ConfirmLoginUseCase settings,
      SharedPreferences preferences) {
    return new SmsCodeViewModel(context, api, cache, config, settings, preferences);
  }
}

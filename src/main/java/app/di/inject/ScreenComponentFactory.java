/*
 * Builds a LoginEnterPhoneViewModel in two steps. First it constructs the view model with a
 * Context, a SendLoginPhoneUseCase and UserPrefs. Then it sets a StoreNavigator and an
 * OfflineQRCodeRepository on it through ViewModelInjector. Each get() resolves all five providers
 * once and returns a new, fully filled instance.
 */
package app.di.inject;

import android.content.Context;

import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;
import app.navigation4.StoreNavigator;
import app.ui.base.ViewModelInjector;

import login.SendLoginPhoneUseCase;

import javax.inject.Provider;

public final class ScreenComponentFactory implements Provider<LoginEnterPhoneViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SendLoginPhoneUseCase> sessionProvider;

  private final Provider<UserPrefs> repositoryProvider;

  /**
   * Supplies the StoreNavigator for injection after construction, despite the analytics name.
   */
  private final Provider<StoreNavigator> analyticsProvider;

  /**
   * Supplies the OfflineQRCodeRepository injected after construction, despite the router name.
   */
  private final Provider<OfflineQRCodeRepository> routerProvider;

  public ScreenComponentFactory(Provider<Context> contextProvider,
      Provider<SendLoginPhoneUseCase> sessionProvider, Provider<UserPrefs> repositoryProvider,
      Provider<StoreNavigator> analyticsProvider,
      Provider<OfflineQRCodeRepository> routerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LoginEnterPhoneViewModel get() {
    // Only three dependencies go through the constructor. The other two are set afterwards, so the
    // constructor runs before the navigator and QR repository are present.
    LoginEnterPhoneViewModel instance = newInstance(contextProvider.get(), sessionProvider.get(), repositoryProvider.get());
    ViewModelInjector.injectStoreNavigator(instance, analyticsProvider.get());
    ViewModelInjector.injectOfflineQRCodeRepository(instance, routerProvider.get());
    // Returned only after both injections, so callers of get() never see a half-filled instance.
    return instance;
  }

  public static ScreenComponentFactory create(Provider<Context> contextProvider,
      Provider<SendLoginPhoneUseCase> sessionProvider, Provider<UserPrefs> repositoryProvider,
      Provider<StoreNavigator> analyticsProvider,
      Provider<OfflineQRCodeRepository> routerProvider) {
    return new ScreenComponentFactory(contextProvider, sessionProvider, repositoryProvider, analyticsProvider, routerProvider);
  }

  /**
   * Runs the constructor alone. An instance from here has none of the two post-construction
   * dependencies until the caller applies the ViewModelInjector calls itself.
   */
  public static LoginEnterPhoneViewModel newInstance(Context context,
      SendLoginPhoneUseCase session, UserPrefs repository) {
    return new LoginEnterPhoneViewModel(context, session, repository);
  }
}

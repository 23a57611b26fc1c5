package app.di.inject;

import android.content.Context;

import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;
import app.navigation4.StoreNavigator;
import app.ui.base.ViewModelInjector;

import login.SendLoginPhoneUseCase;

import wm.a_2;

/**
 * Despite their names, analyticsProvider supplies the StoreNavigator and routerProvider the
 * OfflineQRCodeRepository.
 */
public final class ScreenComponentFactory implements a_2<LoginEnterPhoneViewModel> {
  private final a_2<Context> contextProvider;

  private final a_2<SendLoginPhoneUseCase> sessionProvider;

  private final a_2<UserPrefs> repositoryProvider;

  private final a_2<StoreNavigator> analyticsProvider;

  private final a_2<OfflineQRCodeRepository> routerProvider;

  public ScreenComponentFactory(a_2<Context> contextProvider,
      a_2<SendLoginPhoneUseCase> sessionProvider, a_2<UserPrefs> repositoryProvider,
      a_2<StoreNavigator> analyticsProvider,
      a_2<OfflineQRCodeRepository> routerProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LoginEnterPhoneViewModel get() {
    // Only context, use case and prefs go through the constructor; the navigator and repository
    // are set afterwards, so the constructor cannot use them.
    LoginEnterPhoneViewModel instance = newInstance(contextProvider.get(), sessionProvider.get(), repositoryProvider.get());
    ViewModelInjector.injectNavigator(instance, analyticsProvider.get());
    ViewModelInjector.injectRepository(instance, routerProvider.get());
    return instance;
  }

  public static ScreenComponentFactory create(a_2<Context> contextProvider,
      a_2<SendLoginPhoneUseCase> sessionProvider, a_2<UserPrefs> repositoryProvider,
      a_2<StoreNavigator> analyticsProvider,
      a_2<OfflineQRCodeRepository> routerProvider) {
    return new ScreenComponentFactory(contextProvider, sessionProvider, repositoryProvider, analyticsProvider, routerProvider);
  }

  /**
   * Leaves the navigator and repository unset; get() sets them after construction.
   */
  public static LoginEnterPhoneViewModel newInstance(Context context,
      SendLoginPhoneUseCase session, UserPrefs repository) {
    return new LoginEnterPhoneViewModel(context, session, repository);
  }
}

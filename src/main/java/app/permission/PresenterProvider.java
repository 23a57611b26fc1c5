/*
 * javax.inject Provider for PermissionPresenter. Each get() builds a new presenter through
 * newPresenter(), then sets its StoreNavigator and OfflineQRCodeRepository through
 * ViewModelInjector, taking each from its provider at that moment. create() only wraps the two
 * providers.
 */
package app.permission;

import app.basket2.OfflineQRCodeRepository;

import app.navigation4.StoreNavigator;

import app.ui.base.ViewModelInjector;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<PermissionPresenter> {
    private final Provider<StoreNavigator> navigatorProvider;
    private final Provider<OfflineQRCodeRepository> repositoryProvider;

    public PresenterProvider(Provider<StoreNavigator> navigatorProvider, Provider<OfflineQRCodeRepository> repositoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PermissionPresenter get() {
        // The dependencies are set after construction, so the presenter's constructor cannot use
        // them. A second get() yields a separate presenter with whatever the providers return at
        // that time.
        PermissionPresenter presenter = PresenterProvider.newPresenter();
        ViewModelInjector.injectStoreNavigator(presenter, this.navigatorProvider.get());
        ViewModelInjector.injectOfflineQRCodeRepository(presenter, this.repositoryProvider.get());
        return presenter;
    }

    public static PresenterProvider create(Provider<StoreNavigator> navigatorProvider, Provider<OfflineQRCodeRepository> repositoryProvider) {
        return new PresenterProvider(navigatorProvider, repositoryProvider);
    }

    public static PermissionPresenter newPresenter() {
        return new PermissionPresenter();
    }
}

package app.permission;

import app.basket2.OfflineQRCodeRepository;

import app.navigation4.StoreNavigator;

import app.ui.base.PresenterInjector;

import wm.a_2;

/**
 * Each get() builds a new PermissionPresenter, then injects a navigator and an offline QR code
 * repository taken from the providers at that moment.
 */
public final class PresenterProvider implements a_2<PermissionPresenter> {
    private final a_2<StoreNavigator> navigatorProvider;
    private final a_2<OfflineQRCodeRepository> repositoryProvider;

    public PresenterProvider(a_2<StoreNavigator> navigatorProvider, a_2<OfflineQRCodeRepository> repositoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override  // wm.a_2
    public PermissionPresenter get() {
        PermissionPresenter presenter = PresenterProvider.newPresenter();
        PresenterInjector.injectNavigator(presenter, this.navigatorProvider.get());
        PresenterInjector.injectOfflineQRCodeRepository(presenter, this.repositoryProvider.get());
        return presenter;
    }

    public static PresenterProvider create(a_2<StoreNavigator> navigatorProvider, a_2<OfflineQRCodeRepository> repositoryProvider) {
        return new PresenterProvider(navigatorProvider, repositoryProvider);
    }

    /**
     * Builds the presenter without its dependencies; get() injects them.
     */
    public static PermissionPresenter newPresenter() {
        return new PermissionPresenter();
    }
}

/*
 * Keeps a FavoriteContract view in step with the favourite status of one product. attachView
 * subscribes to favourite changes and, when a product id is known, reloads its status; every
 * change then calls loadFavorite again. checkFavorite sends the stored id to
 * FavoritesManager.checkFavorite and shows the result. The presenter holds three subscription
 * handles, and each result is observed on the main thread.
 */
package ui.notification.presenter;

import app.basket.FavoritesManager;

import favorite.FavoriteContract;
import favorite.FavoritePresenter;

import app.rx.SchedulerProvider;
import disposables.SubscriptionHandle;

public class ProductDetailsPresenter extends FavoritePresenter {

    private final FavoritesManager repository;
    /**
     * Zero means no product has been loaded yet; attachView reloads only for positive ids.
     */
    private long productId = 0;

    private SubscriptionHandle observeDisposable;
    private SubscriptionHandle loadDisposable;
    private SubscriptionHandle setFavoriteDisposable;

    public ProductDetailsPresenter(FavoritesManager repository) {
        this.repository = repository;

    }

    private void subscribeFavorites() {
        observeDisposable = repository.observeFavorites()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(v -> onFavoritesChanged(v));
    }

    private void disposeLoad() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    private void disposeSetFavorite() {
        if (setFavoriteDisposable != null) {
            setFavoriteDisposable.dispose();
            setFavoriteDisposable = null;
        }
    }

    @Override
    public void loadFavorite(long productId) {
        // Disposing the earlier load stops a slower, older result from overwriting a newer one.
        disposeLoad();
        this.productId = productId;

        loadDisposable = repository.isFavorite(productId)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(isFavorite -> onFavoriteLoaded(isFavorite), err -> onLoadError(err));
    }

    @Override
    public void checkFavorite() {
        disposeSetFavorite();
        // This uses the id stored by the last loadFavorite call, so before any load it passes 0.
        setFavoriteDisposable = repository.checkFavorite(productId)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(isNew -> saveFavorite(isNew));
    }

    @Override
    public void attachView(FavoriteContract view) {
        super.attachView(view);

        subscribeFavorites();
        if (productId > 0) loadFavorite(productId);
    }

    @Override
    public void detachView(FavoriteContract view) {
        super.detachView(view);
        if (observeDisposable != null) observeDisposable.dispose();
        disposeLoad();
    }

    private void onFavoriteLoaded(Boolean isFavorite) throws Exception {
        // A null result is ignored, and the view keeps its previous state.
        if (isFavorite != null) getView().setFavorite(isFavorite);
    }

    private void onLoadError(Throwable err) throws Exception {
        // On error the handle is only cleared, and the view keeps the status it last showed.
        disposeLoad();
    }

    private void onFavoritesChanged(Boolean needReload) throws Exception {
        // The emitted value isn't read: any change reloads the status of the current product.
        loadFavorite(productId);
    }

    private void saveFavorite(Boolean isFavorite) throws Exception {
        // With no view attached, the reload on the next attachView shows the status.
        if (getView() != null) getView().setFavorite(isFavorite != null && isFavorite);
    }
}

/*
 * Reads the favorite state from FavoritesManager when the id is set, and on each toggle takes the
 * value checkFavorite emits. Results are delivered on the main thread to the view state. setId
 * must come first, since toggleFavorite uses the stored id, which is 0 before that. Every
 * subscription goes into one CompositeDisposable that is disposed on destroy.
 */
package favorite;

import app.basket.FavoritesManager;
import app.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import moxy.MvpPresenter;

/**
 * Shows and toggles the favorite state of the product whose id is set.
 */
public class FavoritePresenter extends MvpPresenter<FavoriteContract> {

    private final FavoritesManager favoritesManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private long id;

    public FavoritePresenter(FavoritesManager favoritesManager) {
        this.favoritesManager = favoritesManager;
    }

    public void setId(long id) {
        this.id = id;
        disposables.add(favoritesManager.isFavorite(id)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(getViewState()::setFavorite, FavoritePresenter::onError));
    }

    public void toggleFavorite() {
        disposables.add(favoritesManager.checkFavorite(id)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(getViewState()::setFavorite, FavoritePresenter::onError));
    }

    /**
     * Errors are dropped, so the view keeps the last state it showed.
     */
    private static void onError(Throwable throwable) {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }
}

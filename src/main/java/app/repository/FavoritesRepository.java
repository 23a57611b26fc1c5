/*
 * Handles favorites. Local state and change notifications go through the FavoritesManager
 * singleton, which is taken once when the repository is created. Favorite id lists come from the
 * API. Local reads and toggles are wrapped in Singles that subscribe on the io scheduler. The two
 * network calls map their responses so callers never receive a null list.
 */
package app.repository;

import app.api2.SkladApi;
import app.basket2.FavoritesManager;
import io.reactivex.subjects.BehaviorSubject;
import app.rx.SchedulerProvider;
import app.util.CollectionUtils;
import app.util.ErrorHandler;

import com.renrevia.sklad.data.entity.FavoriteProductInfo;
import com.renrevia.sklad.data.remote.dto.FavoritesIdDto;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FavoritesRepository {

    private final SkladApi api;
    private final FavoritesManager manager = FavoritesManager.getInstance();

    public FavoritesRepository(SkladApi api) {
        this.api = api;
    }

    public Single<Boolean> isFavoriteAsync(long productId) {
        // The manager is read lazily on each subscribe, not when this method is called.
        return Single.fromCallable(() -> isFavorite(productId))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<List<FavoritesIdDto>> getFavoriteIds(long cityId) {
        // No scheduler is set here, unlike the local calls. The thread comes from the API Single
        // or from the caller.
        return api.getFavoriteIds(cityId)
                .map(response -> parseFavoriteIds(response));
    }

    public Single<Boolean> toggleFavoriteAsync(long productId) {
        // Emits whatever manager.toggleFavorite returns for this id, and runs on io.
        return Single.fromCallable(() -> toggleFavorite(productId))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<List<FavoritesIdDto>> getFavoritesByIds(Long cityId, List<Long> ids) {
        return api.updateFavorites(cityId, ids)
                .map(response -> parseFavoriteList(response));
    }

    private Boolean isFavorite(long productId) throws Exception {
        return manager.isFavorite(productId);
    }

    private Boolean toggleFavorite(long productId) throws Exception {
        return manager.toggleFavorite(productId);
    }

    /**
     * Returns the manager's change-count alert flag. setSyncEnabled writes the same flag.
     */
    public boolean hasFavorites() {
        return manager.isShowChangeProductCountAlert();
    }

    private static List<FavoritesIdDto> parseFavoriteIds(Response<List<FavoritesIdDto>> response) throws Exception {
        List<FavoritesIdDto> favoritesIdDtos = ErrorHandler.unwrapBody(response);
        // An empty result is replaced by a new ArrayList, so callers always get a mutable,
        // non-null list.
        return CollectionUtils.isEmpty(favoritesIdDtos) ? new ArrayList<>() : favoritesIdDtos;
    }

    private static List<FavoritesIdDto> parseFavoriteList(Response<List<FavoritesIdDto>> response) throws Exception {
        List<FavoritesIdDto> favorites = ErrorHandler.unwrapBody(response);
        // Only null is replaced. An empty list from the server is passed through as it is.
        return (favorites == null) ? new ArrayList<>() : favorites;
    }

    public void removeFavorites(List<Long> favoritesId, boolean removeAll) {
        manager.removeFavorites(favoritesId, removeAll);
    }

    public void setSyncEnabled(boolean isEnabled) {
        manager.setShowChangeProductCountAlert(isEnabled);
    }

    /**
     * Returns the manager's own subject, so new subscribers get its latest value at once and can
     * also push values into it.
     */
    public BehaviorSubject<Boolean> observeFavorites() {
        return manager.getChangeSubject();
    }

    public Single<List<FavoriteProductInfo>> getAllFavorites() {
        return manager.observeFavorites();
    }

    public void addFavorite(long id) {
        manager.addFavorite(id);
    }
}

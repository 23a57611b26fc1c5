/*
 * Keeps locally stored favourite products in step with the server and with the products available
 * in the selected city. A debounced sync is queued on a Handler two seconds after each toggle. It
 * first prunes stored favourites for which the city returns no product. It then reads a saved
 * profile flag: when the flag is set, server and local ids are merged and written back through
 * updateFavorites; when it is not, the current favourites go through the same path with the remove
 * flag. loadFavoritesAndSync runs that sync inline before loading the favourite products, and
 * pendingSync holds the sync subscription that both entry points dispose before starting anew.
 */
package app.basket;

import android.os.Handler;

import com.renrevia.sklad.data.entity.FavoriteProductInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.FavoritesIdDto;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;

import app.rx.SchedulerProvider;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.disposables.Disposable;

import app.repository.CityRepository;
import app.repository.FavoritesRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

public class FavoritesManager {

    private final FavoritesRepository favoritesStorage;
    private final CityRepository cityStore;
    private final ProductRepository productRepository;
    private final ProfileRepository userRepository;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this manager, and syncRunnable runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable syncRunnable = () -> scheduleSync();
    /**
     * Disposable of the sync started by scheduleSync, or null when none is held; disposing it
     * stops that sync's chain wherever it has got to.
     */
    private Disposable pendingSync;

    public FavoritesManager(FavoritesRepository favoritesStorage, CityRepository cityStore,
                            ProductRepository productRepository, ProfileRepository userRepository) {
        this.favoritesStorage = favoritesStorage;
        this.cityStore = cityStore;
        this.productRepository = productRepository;
        this.userRepository = userRepository;
    }

    /**
     * Nulling the field records that no sync is held, so later calls do nothing until scheduleSync
     * stores a new handle.
     */
    private void cancelPendingSync() {
        if (pendingSync != null) {
            pendingSync.dispose();
            pendingSync = null;
        }
    }

    /**
     * Emits true once the city's missing favourites are pruned; removeMissingProducts returns no
     * other value, so the Boolean carries no decision.
     */
    private Single<Boolean> isSyncNeeded() {
        return cityStore.observeCityId()
                .flatMap(this::syncFavoritesForCity);
    }

    /**
     * Subscribes on the background scheduler, so the storage read and the product lookup leave the
     * caller's thread.
     */
    private Observable<List<ProductInfo>> loadFavoriteProducts() {
        return cityStore.observeCityId()
                .flatMapObservable(this::loadFavoriteIdsForCity)
                .subscribeOn(SchedulerProvider.background());
    }

    /**
     * Merges server ids with local state into the list of ids to keep. When server ids are present
     * they are kept in order without duplicates. A local entry that is in the list but unmarked
     * removes its id, and a marked local entry missing from the list is added only if it did not
     * come from the server. Example: server [5, 7]; local 7 unmarked, 9 marked and local-only, 11
     * marked but received from server. Handling 7 gives [5], then 9 gives [5, 9], and 11 is
     * dropped.
     */
    private List<Long> buildFavoriteIds(List<FavoritesIdDto> favoritesRemote,
                                          List<FavoriteProductInfo> favoritesDb) {
        List<Long> favoriteIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(favoritesRemote)) {
            for (FavoritesIdDto favoritesIdDto : favoritesRemote) {
                if (!favoriteIds.contains(favoritesIdDto.getId())) {
                    favoriteIds.add(favoritesIdDto.getId());
                }
            }
            if (CollectionUtils.isNotEmpty(favoritesDb)) {
                for (FavoriteProductInfo favItem : favoritesDb) {
                    if (favoriteIds.contains(favItem.getProductId()) && !favItem.isFavorite()) {
                        int posOfId = favoriteIds.indexOf(favItem.getProductId());
                        if (posOfId != -1) {
                            // Removal goes by the index found with indexOf, so the int overload
                            // removes exactly that element.
                            favoriteIds.remove(posOfId);
                        }
                    } else if (!favoriteIds.contains(favItem.getProductId())
                            && favItem.isFavorite()
                            && !favItem.isReceivedFromServer()
                            && !favoriteIds.contains(favItem.getProductId())) {
                        favoriteIds.add(favItem.getProductId());
                    }
                }
            }
        } else if (CollectionUtils.isNotEmpty(favoritesDb)) {
            for (FavoriteProductInfo favItem : favoritesDb) {
                if (!favItem.isReceivedFromServer() && !favoriteIds.contains(favItem.getProductId())) {
                    favoriteIds.add(favItem.getProductId());
                }
            }
        }
        return favoriteIds;
    }

    /**
     * Strikes each loaded product id from remaining, so the ids left over name favourites the city
     * returned no product for. Those are deleted from storage with the true flag, and sync is
     * switched on. Example: remaining [1, 2, 3] with products 1 and 3 loaded leaves [2] to remove.
     */
    private Boolean removeMissingProducts(List<Long> remaining, List<ProductInfo> loaded) throws Exception {
        for (ProductInfo product : loaded) {
            remaining.remove(Long.valueOf(product.getId()));
        }
        if (CollectionUtils.isNotEmpty(remaining)) {
            favoritesStorage.removeFavorites(remaining, true);
            favoritesStorage.setSyncEnabled(true);
        }
        return true;
    }

    private SingleSource syncFavoritesRemote(Long cityId, List<FavoriteProductInfo> localFavorites) throws Exception {
        List<Long> favoritesId = new ArrayList<>();
        for (FavoriteProductInfo favorite : localFavorites) {
            if (favorite.isFavorite()) {
                favoritesId.add(favorite.getProductId());
            }
        }
        // single(new ArrayList<>()) takes the first emitted list and falls back to an empty one
        // when the fetch emits none; in that case every marked id counts as missing and is
        // removed.
        return productRepository.fetchProductsByIds(favoritesId, cityId)
                .single(new ArrayList<>())
                .map(loaded -> removeMissingProducts(favoritesId, loaded));
    }

    private SingleSource syncFavoritesForCity(Long cityId) throws Exception {
        return favoritesStorage.getAllFavorites()
                .flatMap(localFavorites -> syncFavoritesRemote(cityId, localFavorites));
    }

    /**
     * Counts entries marked favourite; null or empty input gives 0.
     */
    private static Integer countFavorites(List<FavoriteProductInfo> favorites) throws Exception {
        List<FavoriteProductInfo> favoriteProducts = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(favorites)) {
            for (FavoriteProductInfo favState : favorites) {
                if (favState.isFavorite()) {
                    favoriteProducts.add(favState);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(favoriteProducts)) {
            return favoriteProducts.size();
        }
        return 0;
    }

    /**
     * Only entries still marked favourite are looked up; their ids reach fetchProductsReversed in
     * storage order.
     */
    private ObservableSource fetchFavoriteIds(Long cityId, List<FavoriteProductInfo> entries) throws Exception {
        List<Long> favoritesIds = new ArrayList<>();
        for (FavoriteProductInfo favoritesId : entries) {
            if (favoritesId.isFavorite()) {
                favoritesIds.add(favoritesId.getProductId());
            }
        }
        return productRepository.fetchProductsReversed(favoritesIds, cityId);
    }

    private ObservableSource loadFavoriteIdsForCity(Long cityId) throws Exception {
        return favoritesStorage.getAllFavorites()
                .flatMapObservable(entries -> fetchFavoriteIds(cityId, entries));
    }

    /**
     * The returned TRUE is discarded by Completable.fromAction in setFlagAsync; only the stored
     * flag matters.
     */
    private Object storeFlag(boolean state) throws Exception {
        favoritesStorage.setSyncEnabled(state);
        return Boolean.TRUE;
    }

    /**
     * When the saved flag is true, syncCity merges with the server; when it is false, the current
     * favourites go through removeFavorites, which ends in updateFavorites with the remove flag
     * set.
     */
    private CompletableSource syncFavoritesByFlag(Boolean syncNeeded) throws Exception {
        if (syncNeeded) {
            return cityStore.observeCityId()
                    .flatMapCompletable(this::syncCity);
        } else {
            return cityStore.observeCityId()
                    .flatMapCompletable(this::removeFavorites);
        }
    }

    /**
     * The Boolean from isSyncNeeded is not consulted; the branch is chosen by the freshly read
     * saved flag.
     */
    private CompletableSource syncAndRefresh(Boolean ignored) throws Exception {
        return fetchSyncState()
                .flatMapCompletable(this::syncFavoritesByFlag)
                .subscribeOn(SchedulerProvider.background());
    }

    /**
     * Resolves the merged ids to products of the city before writing back, so ids with no product
     * in this city drop out of the request and are then removed locally by mergeRemovedFavorites.
     */
    private CompletableSource uploadFavorites(Long cityId, List<FavoritesIdDto> favoriteIds) throws Exception {
        List<Long> allFavoriteId = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(favoriteIds)) {
            for (FavoritesIdDto favoriteDto : favoriteIds) {
                allFavoriteId.add(favoriteDto.getId());
            }
        }
        return productRepository.fetchProductsByIds(allFavoriteId, cityId)
                .flatMapCompletable(items -> uploadFavoriteIds(items));
    }

    private CompletableSource mergeAndUpload(Long cityId,
                                            List<FavoritesIdDto> remoteFavorites,
                                            List<FavoriteProductInfo> localFavorites) throws Exception {
        // getFavoritesByIds receives the list merged by buildFavoriteIds, and its result is the id
        // list handed to uploadFavorites.
        return favoritesStorage.getFavoritesByIds(cityId,
                buildFavoriteIds(remoteFavorites, localFavorites))
                .flatMapCompletable(favoriteInfos -> uploadFavorites(cityId, favoriteInfos));
    }

    private CompletableSource syncWithServer(Long cityId, List<FavoritesIdDto> remoteFavorites) throws Exception {
        return favoritesStorage.getAllFavorites()
                .flatMapCompletable(localFavorites -> mergeAndUpload(cityId, remoteFavorites, localFavorites));
    }

    /**
     * Flag-true branch: server ids, then all local entries, then the merge, the product lookup and
     * updateFavorites with false, in that order.
     */
    private CompletableSource syncCity(Long cityId) throws Exception {
        return favoritesStorage.getFavoriteIds(cityId)
                .flatMapCompletable(remoteFavorites -> syncWithServer(cityId, remoteFavorites));
    }

    private CompletableSource removeFavoritesRemote(Long cityId, List<FavoriteProductInfo> entries) throws Exception {
        List<Long> favoritesId = new ArrayList<>();
        for (FavoriteProductInfo favInfo : entries) {
            if (favInfo.isFavorite()) {
                favoritesId.add(favInfo.getProductId());
            }
        }
        return productRepository.fetchProductsByIds(favoritesId, cityId)
                .flatMapCompletable(products -> removeFavoriteIds(products));
    }

    private CompletableSource removeFavorites(Long cityId) throws Exception {
        return favoritesStorage.getAllFavorites()
                .flatMapCompletable(entries -> removeFavoritesRemote(cityId, entries));
    }

    private static Object successResult() throws Exception {
        return Boolean.TRUE;
    }

    /**
     * The removal runs here, while clearFavorites maps. The Completable returned is dropped by
     * ignoreElement and never subscribed, so completion follows the removal itself.
     */
    private Completable removeFavoritesLocal(boolean state, List<FavoriteProductInfo> entries) throws Exception {
        List<Long> allFavoriteId = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(entries)) {
            for (FavoriteProductInfo favInfo : entries) {
                allFavoriteId.add(favInfo.getProductId());
            }
        }
        favoritesStorage.removeFavorites(allFavoriteId, state);
        return Completable.fromAction(FavoritesManager::successResult);
    }

    private static Object successResultAlt() throws Exception {
        return Boolean.TRUE;
    }

    /**
     * Each requested id is stored as a server favourite and struck from the local id list; the
     * remaining local ids are then removed, with state as removeAll.
     */
    private CompletableSource mergeRemovedFavorites(List<FavoritesIdDto> remoteRequest,
                                                   boolean state,
                                                   List<FavoriteProductInfo> entries) throws Exception {
        // Example: request [3, 4] with local ids [3, 8] calls addFavorite for 3 and 4, then
        // removeFavorites([8], state).
        List<Long> allFavoriteId = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(entries)) {
            for (FavoriteProductInfo favInfo : entries) {
                allFavoriteId.add(favInfo.getProductId());
            }
        }
        for (FavoritesIdDto item : remoteRequest) {
            if (allFavoriteId.contains(item.getId())) {
                int pos = allFavoriteId.indexOf(item.getId());
                if (pos != -1) {
                    allFavoriteId.remove(pos);
                }
            }
            favoritesStorage.addFavorite(item.getId());
        }
        favoritesStorage.removeFavorites(allFavoriteId, state);
        return Completable.fromAction(FavoritesManager::successResultAlt);
    }

    /**
     * Passes the toggle result through unchanged after restarting the two-second countdown.
     */
    private Boolean rescheduleSync(Boolean isFavorite) throws Exception {
        scheduleDebouncedSync();
        return isFavorite;
    }

    /**
     * onSyncError swallows failures, so a failed run ends silently; the next debounced call starts
     * a fresh one.
     */
    private void scheduleSync() {
        pendingSync = syncAll()
                .subscribe(FavoritesManager::noOp, FavoritesManager::onSyncError);
    }

    private Completable syncAll() {
        return isSyncNeeded()
                .flatMapCompletable(this::syncAndRefresh);
    }

    /**
     * Reached from updateFavorites when no product came back; every stored entry, marked or not,
     * is removed with state as the flag.
     */
    private Completable clearFavorites(boolean state) {
        return favoritesStorage.getAllFavorites()
                .map(entries -> removeFavoritesLocal(state, entries))
                .ignoreElement();
    }

    private Completable syncUpdates(List<FavoritesIdDto> remoteUpdates, boolean state) {
        return favoritesStorage.getAllFavorites()
                .flatMapCompletable(favoritesDb -> mergeRemovedFavorites(remoteUpdates, state, favoritesDb));
    }

    private static void noOp() throws Exception {
    }

    private static void onSyncError(Throwable throwable) throws Exception {
        // Errors of the background sync are ignored.
    }

    private CompletableSource uploadFavoriteIds(List<ProductInfo> items) throws Exception {
        return updateFavorites(items, false);
    }

    private CompletableSource removeFavoriteIds(List<ProductInfo> items) throws Exception {
        return updateFavorites(items, true);
    }

    /**
     * Turns the products into id requests. A non-empty request is merged through syncUpdates,
     * while a null or empty product list clears every stored favourite through clearFavorites.
     * Both branches hand removeFlag on as the flag for removeFavorites.
     */
    public CompletableSource updateFavorites(List<ProductInfo> products, boolean removeFlag) {
        List<FavoritesIdDto> favoriteRequest = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(products)) {
            for (ProductInfo product : products) {
                FavoritesIdDto favoriteDto = new FavoritesIdDto();
                favoriteDto.setId(product.getId());
                favoriteRequest.add(favoriteDto);
            }
        }
        if (CollectionUtils.isNotEmpty(favoriteRequest)) {
            return syncUpdates(favoriteRequest, removeFlag);
        }
        return clearFavorites(removeFlag);
    }

    /**
     * Cancels both the running sync and the queued runnable before posting a new one. Calls less
     * than 2000 ms apart therefore collapse into one sync that starts 2000 ms after the last call.
     */
    public void scheduleDebouncedSync() {
        cancelPendingSync();
        handler.removeCallbacks(syncRunnable);
        handler.postDelayed(syncRunnable, 2000);
    }

    public Single<Integer> getFavoritesCount() {
        return favoritesStorage.getAllFavorites()
                .map(FavoritesManager::countFavorites)
                .subscribeOn(SchedulerProvider.background());
    }

    /**
     * Only the running debounced sync is disposed; a runnable already posted stays queued.
     * toSingleDefault turns completion of the sync into a value, so the product load starts only
     * after the sync ends.
     */
    public Observable<List<ProductInfo>> loadFavoritesAndSync() {
        cancelPendingSync();
        return syncAll()
                .toSingleDefault(Boolean.TRUE)
                .flatMapObservable(res -> loadAfterSync(res))
                .subscribeOn(SchedulerProvider.background());
    }

    /**
     * Flips the stored favourite state, then schedules a debounced sync; the emitted Boolean is
     * whatever toggleFavoriteAsync reports.
     */
    public Single<Boolean> checkFavorite(long productId) {
        return favoritesStorage.toggleFavoriteAsync(productId)
                .map(isFavorite -> rescheduleSync(isFavorite));
    }

    private ObservableSource loadAfterSync(Boolean ignored) throws Exception {
        return loadFavoriteProducts();
    }

    public Single<Boolean> fetchSyncState() {
        return userRepository.observeSavedFlag();
    }

    public Single<Boolean> isFavorite(long productId) {
        return favoritesStorage.isFavoriteAsync(productId);
    }

    public BehaviorSubject<Boolean> observeFavorites() {
        return favoritesStorage.observeFavorites();
    }

    public Single<Boolean> getFavoriteFlag() {
        // fromCallable defers the storage read until subscription.
        return Single.fromCallable(favoritesStorage::hasFavorites);
    }

    public Completable setFlagAsync(boolean state) {
        return Completable.fromAction(() -> storeFlag(state));
    }
}

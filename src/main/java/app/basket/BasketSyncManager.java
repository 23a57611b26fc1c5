/*
 * Keeps the local basket and the server basket in step, and builds priced basket views from
 * loyalty, bonus and offered-product data. Three sync paths (auth, app restart, after a basket
 * change) each start from the current city id, fetch or merge items through BasketRepository, then
 * write the resulting counts back one by one with updateProductCount. Each path reports RUN on
 * subscribe and a final status through updateSyncStatus, which stores the last type and status and
 * forwards them to the single attached listener. The read side zips or chains ProfileRepository
 * and BasketRepository streams into FullBasketInfo, optionally refetching prices through
 * ProductRepository. Size mismatches between local items and server product ids are pushed on
 * resultStream.
 */
package app.basket;

import android.util.LongSparseArray;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.basket.BasketOfferedProductsIDsWithTitle;
import com.renrevia.sklad.data.entity.basket.DataForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum;
import com.renrevia.sklad.data.entity.basket.SyncBasketStatusListener;
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum;
import com.renrevia.sklad.data.entity.product.BasketItemModel;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.basket.NewBasketItemDto;

import app.dto.BasketSummary;
import app.error2.DataException;
import app.profile.LoyaltyStatus;
import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;
import app.sign.Sign;
import kotlin.Triple;
import app.util.CollectionUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import app.rx.SchedulerProvider;

import io.reactivex.subjects.BehaviorSubject;

import app.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BasketSyncManager {

    private final BasketRepository basketStore;
    /**
     * Used only through observeCityId(); every sync, pricing and bonus chain in this class starts
     * from the city id it yields.
     */
    private final CityRepository userSession;
    private final ProductRepository productPriceSource;
    private final ProfileRepository loyaltyRepo;
    /**
     * Only one listener is held and attaching another replaces it; updates made while it is null
     * are still kept in syncType and syncStatus.
     */
    private SyncBasketStatusListener statusListener;
    /**
     * Last reported sync type and status; both stay null until the first updateSyncStatus call,
     * which attachStatusListener and restartFailedSync read as "nothing has run yet".
     */
    private TypeSyncBasketEnum syncType = null;
    private StatusSyncBasketEnum syncStatus = null;
    /**
     * Changed only through setUserCancelled and never cleared by a sync; the after-change path
     * reads it both to skip writing items and to pick CANCEL_USER over COMPLETED.
     */
    private boolean userCancelled = false;

    public BasketSyncManager(BasketRepository basketStore,
                             CityRepository userSession,
                             ProductRepository productPriceSource,
                             ProfileRepository loyaltyRepo) {
        this.basketStore = basketStore;
        this.userSession = userSession;
        this.productPriceSource = productPriceSource;
        this.loyaltyRepo = loyaltyRepo;
    }

    /**
     * A BehaviorSubject keeps the latest Sign, so a subscriber that joins after a mismatch still
     * receives it; only POSITIVE and NEGATIVE are ever pushed.
     */
    private final BehaviorSubject<Sign> resultSubject = BehaviorSubject.create();

    /**
     * Public and non-final; it is the same subject instance, so it emits whatever
     * compareBasketSizes pushes.
     */
    public Observable<Sign> resultStream = resultSubject;


    /**
     * Writes the summary's products on the io scheduler, then starts the after-change sync.
     * startSync subscribes its own chain, so the returned Completable completes once that chain is
     * started, not when the sync ends; an error from updateProductsAsync skips the sync entirely.
     */
    public Completable syncOnAuthUpdate(BasketSummary summary) {
        return basketStore
                .updateProductsAsync(summary.getProductInfos())
                .subscribeOn(SchedulerProvider.io())
                .andThen(Completable.fromCallable(() -> {
                    startSync(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET);
                    return true;
                }));
    }

    /**
     * Saves a timestamp three calendar months ahead of now; when the target month is shorter,
     * Calendar clamps the day to that month's last day.
     */
    public Completable requestBonusExpiry() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 3);
        return loyaltyRepo.saveTimestampAsync(calendar.getTimeInMillis());
    }

    /**
     * Deferred: isCacheEmpty runs on each subscription, on whatever thread subscribes.
     */
    public Single<Boolean> checkCartReady() {
        return Single.fromCallable(basketStore::isCacheEmpty);
    }

    /**
     * Takes only the first list that loadProductsForBonuses emits; if that source completes
     * without emitting, the Single fails with NoSuchElementException.
     */
    public Single<Boolean> isBasketEmpty() {
        return basketStore
                .loadProductsForBonuses()
                .firstOrError()
                .map(List::isEmpty);
    }

    /**
     * The status is stored even with no listener attached, so a later attachStatusListener can
     * replay it. It runs on the calling thread: RUN comes from the thread that called startSync,
     * and the final status comes from the main thread.
     */
    public void updateSyncStatus(TypeSyncBasketEnum typeSync, StatusSyncBasketEnum statusSync) {
        syncType = typeSync;
        syncStatus = statusSync;
        if (statusListener != null) {
            statusListener.sendStatusSyncBasket(syncType, syncStatus);
        }
    }

    /**
     * Replays the last stored type and status at once, or reports a completed restart sync if
     * nothing has run yet. activity is unboxed, so null throws; when it is true, a missing or
     * failed sync is started again.
     */
    public void attachStatusListener(SyncBasketStatusListener listener, Boolean activity) {
        this.statusListener = listener;
        if (syncType != null && syncStatus != null) {
            listener.sendStatusSyncBasket(syncType, syncStatus);
        } else {
            listener.sendStatusSyncBasket(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED);
        }
        if(activity) {
            restartFailedSync();
        }
    }

    /**
     * Retries only when there is no status yet or the last one is IS_ERROR; SESSION_ERROR, RUN,
     * COMPLETED and CANCEL_USER are left alone. The stored type is reused, so a failed auth sync
     * reruns as auth.
     */
    private void restartFailedSync() {
        if(syncStatus == null || syncStatus == StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR) {
            if (syncType == null) {
                startSync(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP);
            } else {
                startSync(syncType);
            }
        }
    }

    /**
     * For each city id, loads the encoded title data and then resolves it to the offered products
     * for that city.
     */
    public Observable<BasketOfferedProductsIDsWithTitle> loadOfferedTitles() {
        return userSession.observeCityId().flatMapObservable(this::loadOfferedTitle);
    }

    /**
     * zip pairs the n-th emission of each source, so a FullBasketInfo query starts only after all
     * three have emitted, and the stream ends once any one of them completes.
     */
    public Observable<FullBasketInfo> loadFullBasketInfo() {
        return Observable
                .zip(loadIndividualBonuses(), loadLoyalInfo(), loadOfferedTitles(), Triple::new)
                .flatMap(this::loadBasketFromTuple);
    }

    /**
     * Both sources must succeed; if either fails, the whole Single fails.
     */
    public Single<LoyaltyStatus> loadBasketSummary() {
        return Single.zip(
                loyaltyRepo.observeSavedFlag(),
                loyaltyRepo.isElectronicCheckNeeded(),
                LoyaltyStatus::new
        );
    }

    /**
     * The saved profile flag decides which of the two bonus requests is made further down.
     */
    private Observable<IndividualBonuses> loadIndividualBonuses() {
        return loyaltyRepo.observeSavedFlag().flatMapObservable(this::loadBasketForBonuses);
    }

    /*==========Синхронизация корзины==========*/

    public void startSync(TypeSyncBasketEnum typeSync) {
        // Any type not listed here starts nothing, and a null type throws NullPointerException
        // from the switch.
        switch (typeSync) {
            case TYPE_SYNC_AUTH:
                startAuthSync();
                break;
            case TYPE_SYNC_RESTART_APP:
                startRestartSync();
                break;
            case TYPE_SYNC_AFTER_CHANGE_BASKET:
                startAfterChangeSync();
                break;
        }
    }

    private void startAuthSync() {
        // Chain: city id, then local basket items, then the full basket, then the merged list is
        // sent via addBasketItems and the returned items are written locally. The Disposable is
        // not kept, so calling this again starts a second chain alongside the first.
        buildAuthSyncCompletable()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::markAuthRunning)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AUTH, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not split by type here: a DataException also ends as
                        // IS_ERROR, which restartFailedSync will retry.
                        updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AUTH, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR);
                    }
                });
    }

    private void startRestartSync() {
        // Chain: city id, then local basket items, then the clearBasket() flag; the items are
        // written back only when that flag is true.
        buildRestartSyncCompletable()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::markRestartRunning)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A DataException maps to SESSION_ERROR, which restartFailedSync does not
                        // retry; any other error maps to IS_ERROR.
                        if((e instanceof DataException)) {
                            updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR);
                        } else {
                            updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR);
                        }
                    }
                });
    }

    private void startAfterChangeSync() {
        // Chain: city id, then the full basket merged into new DTOs, then the DTOs are sent via
        // addBasketItems, and the returned items are written unless the user cancelled.
        completeAfterChange()
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(this::markAfterChangeRunning)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // The flag is read only after the work is done, so a cancel that arrives
                        // after the items were written still reports CANCEL_USER.
                        if (userCancelled) {
                            updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_CANCEL_USER);
                        } else {
                            updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if((e instanceof DataException)) {
                            updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR);
                        } else {
                            updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR);
                        }
                    }
                });
    }

    public void setUserCancelled(boolean userCancelled) {
        this.userCancelled = userCancelled;
    }

    public boolean isUserCancelled() {
        return userCancelled;
    }

    /**
     * Deferred until subscribed; only completion or an error is emitted.
     */
    public Completable applySyncFlag(boolean syncEnabled) {
        return Completable.fromCallable(() -> {
            basketStore.setSyncEnabled(syncEnabled);
            return true;
        });
    }

    /**
     * When the saved flag is false, a default LoyalInfoModel is emitted and the repository is not
     * asked.
     */
    public Observable<LoyalInfoModel> loadLoyalInfo() {
        return loyaltyRepo.observeSavedFlag().flatMapObservable(this::loadLoyalInfoOrDefault);
    }

    /**
     * Unlike loadBasketWithBonuses, this refetches prices for the current product ids and commits
     * them before building the basket.
     */
    public Observable<FullBasketInfo> loadPricedBasketForTitle(LoyalInfoModel loyalInfoModel,
                                                                IndividualBonuses individualBonuses,
                                                                BasketOfferedProductsIDsWithTitle data) {
        return basketStore
                .observeProductIds()
                .flatMapObservable(productIds -> priceBasketItems(individualBonuses, loyalInfoModel, data, productIds));
    }

    public Observable<FullBasketInfo> loadBasketWithBonuses(IndividualBonuses individualBonuses,
                                                             LoyalInfoModel loyalInfoModel,
                                                             BasketOfferedProductsIDsWithTitle data) {
        return basketStore
                .observeFullBasketInfo(individualBonuses, loyalInfoModel, data)
                .toObservable();
    }

    /**
     * Nested flatMaps: every new loyal-info, bonus or title emission starts another inner query,
     * so one upstream change can yield several FullBasketInfo values.
     */
    public Observable<FullBasketInfo> loadBasketForLoyalty() {
        return loadLoyalInfo()
                .flatMap(this::loadBonusesAndTitle);
    }

    /**
     * Emits one Sign for each local item list, after comparing its size with the product id list.
     */
    public Observable<Sign> observeResults() {
        return userSession.observeCityId()
                .flatMapObservable(basketStore::loadBasketItems)
                .flatMapSingle(this::checkAndRefreshCount);
    }

    private SingleSource<Sign> checkAndRefreshCount(List<BasketItemModel> items) throws Exception {
        return basketStore
                .observeProductIds()
                .map(serverItems -> compareBasketSizes(items, serverItems));
    }

    private Sign compareBasketSizes(List<BasketItemModel> items, List<Long> serverItems) throws Exception {
        Sign result = Sign.NONE;
        // Only the counts are compared. For example, 5 local items against 3 server ids gives diff
        // 2 and POSITIVE, 3 against 5 gives NEGATIVE, and equal sizes give NONE with nothing
        // pushed, even if the ids differ.
        int diff = items.size() - serverItems.size();
        if (diff > 0) {
            // Both mismatch directions trigger the same rewrite; it has its own subscription, so
            // the Sign is returned before the rewrite finishes.
            requestItemsAddConfirm(items);
            result = Sign.POSITIVE;
            resultSubject.onNext(result);
        } else if (diff < 0) {
            requestItemsAddConfirm(items);
            result = Sign.NEGATIVE;
            resultSubject.onNext(result);
        }
        return result;
    }

    private void requestItemsAddConfirm(List<BasketItemModel> items) {
        // Runs apart from the caller's stream: the map step runs on io, and both its result and
        // any error go to empty handlers.
        basketStore
                .clearBasket()
                .observeOn(SchedulerProvider.io())
                .map(confirmed -> addItemsIfChecked(items, confirmed))
                .subscribe(done -> { }, throwable -> { });
    }

    /**
     * Returns true either way so the map always emits; only the write depends on confirmed.
     */
    private Boolean addItemsIfChecked(List<BasketItemModel> items, Boolean confirmed) throws Exception {
        if (confirmed) {
            addItemsToBasket(items);
        }
        return true;
    }

    private ObservableSource<BasketOfferedProductsIDsWithTitle> loadOfferedTitle(Long cityId) throws Exception {
        return basketStore
                .loadOfferedTitle()
                .flatMap(encodedData -> loadBasketForOffer(cityId, encodedData));
    }

    private ObservableSource<BasketOfferedProductsIDsWithTitle> loadBasketForOffer(Long cityId, BasketOfferedProductsIDsWithTitle encodedData) throws Exception {
        return basketStore.loadOfferedProducts(encodedData, cityId);
    }

    /**
     * Unpacks the zipped triple in zip order: bonuses, then loyal info, then offered titles.
     */
    private ObservableSource<FullBasketInfo> loadBasketFromTuple(
            Triple<IndividualBonuses, LoyalInfoModel, BasketOfferedProductsIDsWithTitle> basketInputs) throws Exception {
        return loadBasketWithBonuses(
                basketInputs.getFirst(),
                basketInputs.getSecond(),
                basketInputs.getThird()
        );
    }

    /**
     * Each of these markers ignores the Disposable and only reports RUN for its own sync type.
     */
    private void markAfterChangeRunning(Disposable ignored) throws Exception {
        updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN);
    }

    private void markRestartRunning(Disposable ignored) throws Exception {
        updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN);
    }

    private void markAuthRunning(Disposable ignored) throws Exception {
        updateSyncStatus(TypeSyncBasketEnum.TYPE_SYNC_AUTH, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN);
    }

    /**
     * fromAction defers the check, so userCancelled is read when the server reply arrives, not
     * when the chain is built.
     */
    private CompletableSource addItemsIfActive(List<BasketItemModel> items) throws Exception {
        return Completable.fromAction(() -> addItemsIfNotCancelled(items));
    }

    /**
     * The returned Boolean is discarded by fromAction.
     */
    private Object addItemsIfNotCancelled(List<BasketItemModel> items) throws Exception {
        if (!userCancelled) {
            addItemsToBasket(items);
        }
        return Boolean.TRUE;
    }

    private CompletableSource syncCityBasket(Long cityId) throws Exception {
        return basketStore
                .loadBasketItems(cityId)
                .flatMapCompletable(basketItems -> syncWithBasketInfo(cityId, basketItems));
    }

    /**
     * Restart path: the items loaded for the city are written back unchanged, but only if
     * clearBasket() emits true.
     */
    private CompletableSource addItemsForCity(Long cityId) throws Exception {
        return basketStore
                .loadBasketItems(cityId)
                .flatMapCompletable(items -> confirmAndAddItems(items));
    }

    /**
     * ignoreElement drops the flag, so only completion or an error reaches the restart observer.
     */
    private CompletableSource confirmAndAddItems(List<BasketItemModel> items) throws Exception {
        return basketStore
                .clearBasket()
                .map(confirmed -> addItemsIfConfirmed(items, confirmed))
                .ignoreElement();
    }

    private Boolean addItemsIfConfirmed(List<BasketItemModel> items, Boolean confirmed) throws Exception {
        if (confirmed) {
            addItemsToBasket(items);
        }
        return true;
    }

    /**
     * Joins the city's local items with the full basket before the merged list is sent.
     */
    private CompletableSource syncWithBasketInfo(Long cityId,
                                                 List<BasketItemModel> basketItems) throws Exception {
        return basketStore
                .observeFullBasket()
                .flatMapCompletable(info -> mergeServerBasket(basketItems, cityId, info));
    }

    private CompletableSource mergeServerBasket(List<BasketItemModel> items,
                                                Long cityId,
                                                FullBasketInfo basketInfo) throws Exception {
        return mergeBasketDtos(items, basketInfo)
                .flatMapCompletable(merged -> syncWithServerBasket(cityId, merged));
    }

    /**
     * The sent list is kept alongside the server reply so the counts can be compared after the
     * write.
     */
    private CompletableSource syncWithServerBasket(Long cityId,
                                                   List<NewBasketItemDto> items) throws Exception {
        return basketStore
                .addBasketItems(cityId, items)
                .flatMapCompletable(serverItems -> confirmCountChange(items, serverItems));
    }

    private CompletableSource confirmCountChange(List<NewBasketItemDto> items,
                                                 List<BasketItemModel> serverItems) throws Exception {
        return basketStore
                .clearBasket()
                .map(confirmed -> checkAndAddItems(items, serverItems, confirmed))
                .ignoreElement();
    }

    /**
     * Only when confirmed: checks for decreased counts first, then writes the server's items
     * rather than the ones that were sent.
     */
    private Boolean checkAndAddItems(List<NewBasketItemDto> items,
                                     List<BasketItemModel> serverItems,
                                     Boolean confirmed) throws Exception {
        if (confirmed) {
            markDecreasedItems(items, serverItems);
            addItemsToBasket(serverItems);
        }
        return true;
    }

    // Raises the flag when a product came back with a smaller count than was sent
    private void markDecreasedItems(List<NewBasketItemDto> items,
                                    List<BasketItemModel> serverItems) {
        for (BasketItemModel model : serverItems) {
            // The probe is built from the product id alone; a product the server returned but that
            // was not sent gives -1 and is skipped.
            int index = items.indexOf(new NewBasketItemDto(model.getProductInfo().getId()));
            if (index == -1) {
                continue;
            }
            NewBasketItemDto existing = items.get(index);
            // For example, 4 sent and 2 returned raises the flag and stops the loop; 4 or 6
            // returned moves on to the next product.
            if (model.getCount() < existing.getCount()) {
                basketStore.setSyncEnabled(true);
                break;
            }
        }
    }

    private CompletableSource syncFullBasket(Long cityId) throws Exception {
        return basketStore
                .observeFullBasket()
                .flatMapCompletable(fullBasket -> mergeAndSync(cityId, fullBasket));
    }

    private CompletableSource mergeAndSync(Long cityId,
                                           FullBasketInfo fullBasketInfo) throws Exception {
        // Null models means only the full basket's products are sent.
        return mergeBasketDtos(null, fullBasketInfo)
                .flatMapCompletable(merged -> syncPricedBasket(cityId, merged));
    }

    private CompletableSource syncPricedBasket(Long cityId,
                                               List<NewBasketItemDto> items) throws Exception {
        // The reply list is written locally unless the user cancelled in the meantime.
        return basketStore
                .addBasketItems(cityId, items)
                .flatMapCompletable(this::addItemsIfActive);
    }

    /**
     * Local models come first; a full-basket product whose id probe is found by indexOf adds to
     * that entry's count, and any other is appended in order. For example, local A×2 with full
     * basket A×3 and B×1 gives [A×5, B×1]. Models without ProductInfo are dropped, a null or empty
     * side adds nothing, and two empty sides give an empty list.
     */
    private static List<NewBasketItemDto> combineBasketItems(List<BasketItemModel> models,
                                                             FullBasketInfo fullBasketInfo) throws Exception {
        List<NewBasketItemDto> combined = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(models)) {
            for (BasketItemModel item : models) {
                if (item.getProductInfo() != null) {
                    combined.add(new NewBasketItemDto(item.getProductInfo().getId(), item.getCount()));
                }
            }
        }
        if (fullBasketInfo != null && CollectionUtils.isNotEmpty(fullBasketInfo.getProducts())) {
            for (BasketInfo basket : fullBasketInfo.getProducts()) {
                int existingIndex = combined.indexOf(new NewBasketItemDto(basket.getProductId()));
                if (existingIndex != -1) {
                    combined.get(existingIndex).setCount(
                            combined.get(existingIndex).getCount() + basket.getCount());
                } else {
                    combined.add(new NewBasketItemDto(basket.getProductId(), basket.getCount()));
                }
            }
        }
        return combined;
    }

    private Single<List<NewBasketItemDto>> mergeBasketDtos(List<BasketItemModel> items,
                                                           FullBasketInfo fullBasketInfo) {
        // The merge runs on the io scheduler once subscribed.
        return Single
                .fromCallable(() -> combineBasketItems(items, fullBasketInfo))
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Null entries are skipped; each remaining item's ProductInfo and count go to
     * updateProductCount one at a time, on whatever thread reaches this point.
     */
    private void addItemsToBasket(List<BasketItemModel> items) {
        for (BasketItemModel item : items) {
            if (item != null) {
                basketStore.updateProductCount(item.getProductInfo(), item.getCount());
            }
        }
    }

    private ObservableSource<FullBasketInfo> priceBasketItems(IndividualBonuses individualBonuses,
                                                              LoyalInfoModel loyalInfoModel,
                                                              BasketOfferedProductsIDsWithTitle data,
                                                              List<Long> productIds) throws Exception {
        // Prices are fetched for the same id list that is committed afterwards.
        return loadProductPrices(productIds)
                .flatMap(prices -> loadPricedBasket(productIds, individualBonuses, loyalInfoModel, data, prices));
    }

    private ObservableSource<FullBasketInfo> loadPricedBasket(List<Long> productIds,
                                                               IndividualBonuses individualBonuses,
                                                               LoyalInfoModel loyalInfoModel,
                                                               BasketOfferedProductsIDsWithTitle data,
                                                               LongSparseArray<Price> prices) throws Exception {
        // The Boolean from commitPricesAsync says whether any product was excluded; it is copied
        // onto each FullBasketInfo built next.
        return basketStore
                .commitPricesAsync(productIds, prices)
                .toObservable()
                .flatMap(hasExcludedProducts -> buildBasketInfo(individualBonuses, loyalInfoModel, data, hasExcludedProducts))
                .subscribeOn(SchedulerProvider.io());
    }

    private ObservableSource<FullBasketInfo> buildBasketInfo(IndividualBonuses individualBonuses,
                                                             LoyalInfoModel loyalInfoModel,
                                                             BasketOfferedProductsIDsWithTitle data,
                                                             Boolean hasExcludedProducts) throws Exception {
        return basketStore
                .observeFullBasketInfo(individualBonuses, loyalInfoModel, data)
                .toObservable()
                .map(fullBasketInfo -> markExcludedProduct(hasExcludedProducts, fullBasketInfo));
    }

    /**
     * Changes the received object itself: it sets the flag and reverses the products list in
     * place, so running this twice on one instance restores the original order.
     */
    private static FullBasketInfo markExcludedProduct(Boolean hasExcludedProducts, FullBasketInfo fullBasketInfo) throws Exception {
        fullBasketInfo.setHaveExcludedProduct(hasExcludedProducts);
        Collections.reverse(fullBasketInfo.getProducts());
        return fullBasketInfo;
    }

    private ObservableSource<FullBasketInfo> loadBonusesAndTitle(LoyalInfoModel loyalInfoModel) throws Exception {
        return loadIndividualBonuses()
                .flatMap(individualBonuses -> resolveOfferedTitle(loyalInfoModel, individualBonuses));
    }

    private ObservableSource<FullBasketInfo> resolveOfferedTitle(LoyalInfoModel loyalInfoModel, IndividualBonuses individualBonuses) throws Exception {
        return loadOfferedTitles()
                .flatMap(data -> loadBasketForTitle(loyalInfoModel, individualBonuses, data));
    }

    private ObservableSource<FullBasketInfo> loadBasketForTitle(LoyalInfoModel loyalInfoModel,
                                                                IndividualBonuses individualBonuses,
                                                                BasketOfferedProductsIDsWithTitle data) throws Exception {
        return loadPricedBasketForTitle(loyalInfoModel, individualBonuses, data);
    }

    private Observable<LongSparseArray<Price>> loadProductPrices(List<Long> productIds) {
        return userSession.observeCityId()
                .flatMapObservable(cityId -> fetchPricesForCity(productIds, cityId));
    }

    private ObservableSource<LongSparseArray<Price>> fetchPricesForCity(List<Long> productIds,
                                                                        Long cityId) throws Exception {
        return productPriceSource
                .fetchProductsByIds(productIds, cityId)
                .map(BasketSyncManager::toPriceArray)
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Keys each non-null product's price by its id; with duplicate ids, the later product's price
     * replaces the earlier one. A null or empty list gives an empty array.
     */
    private static LongSparseArray<Price> toPriceArray(List<ProductInfo> products) throws Exception {
        LongSparseArray<Price> array = new LongSparseArray<>();
        if (CollectionUtils.isNotEmpty(products)) {
            for (ProductInfo product : products) {
                if (product != null) {
                    array.put(product.getId(), product.getPrice());
                }
            }
        }
        return array;
    }

    /**
     * saved is unboxed, so null throws.
     */
    private ObservableSource<LoyalInfoModel> loadLoyalInfoOrDefault(Boolean saved) throws Exception {
        if (saved) {
            return loyaltyRepo.getLoyalInfo().toObservable();
        }
        return Observable.fromCallable(LoyalInfoModel::new);
    }

    /**
     * Each sync path works with the one city id that observeCityId yields when it is subscribed.
     */
    private Completable completeAfterChange() {
        return userSession
                .observeCityId()
                .flatMapCompletable(this::syncFullBasket);
    }

    private Completable buildAuthSyncCompletable() {
        return userSession.observeCityId().flatMapCompletable(this::syncCityBasket);
    }

    private Completable buildRestartSyncCompletable() {
        return userSession.observeCityId().flatMapCompletable(this::addItemsForCity);
    }

    /**
     * useLoyalty is the saved profile flag passed down from loadIndividualBonuses.
     */
    private ObservableSource<IndividualBonuses> loadBasketForBonuses(Boolean useLoyalty) throws Exception {
        return userSession.observeCityId().flatMapObservable(cityId -> requestBonusBasketForCity(useLoyalty, cityId));
    }

    private ObservableSource<IndividualBonuses> requestBonusBasketForCity(Boolean useLoyalty, Long cityId) throws Exception {
        return basketStore
                .loadProductsForBonuses()
                .flatMap(dataForBonusesBasket -> requestBonusBasket(cityId, useLoyalty, dataForBonusesBasket));
    }

    private ObservableSource<IndividualBonuses> requestBonusBasket(Long cityId,
                                                                   Boolean useLoyalty,
                                                                   List<ProductInfoForBonusesBasket> dataForBonusesBasket) throws Exception {
        // Copies only product id and count into new objects; with a null or empty list the items
        // are never set. cityId is always set, and useLoyalty chooses between the two bonus
        // fetches.
        DataForBonusesBasket requestBody = new DataForBonusesBasket();
        if (CollectionUtils.isNotEmpty(dataForBonusesBasket)) {
            List<ProductInfoForBonusesBasket> payloads = new ArrayList<>();
            for (ProductInfoForBonusesBasket item : dataForBonusesBasket) {
                payloads.add(new ProductInfoForBonusesBasket(item.getProductId(), item.getCount()));
            }
            requestBody.setItems(payloads);
        }
        requestBody.setCityId(cityId);
        if (useLoyalty) {
            return basketStore.fetchIndividualBonuses(requestBody);
        }
        return basketStore.fetchIndividualBonusesAlt(requestBody);
    }


}

/*
 * Routes basket and profile repository calls onto schedulers and runs a debounced basket sync.
 * scheduleSync drops any pending run and posts startSync to the Handler 700 ms later. startSync
 * subscribes to the profile's saved flag, and each true value makes the BasketSyncManager mark a
 * sync after a basket change as running and then start it. The no-argument Handler binds to the
 * Looper of the thread that constructs this class, so scheduled runs execute on that thread.
 */
package app.basket;

import android.os.Handler;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum;
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import app.repository.BasketRepository;
import app.repository.ProfileRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

public class BasketSyncController {
    private final ProfileRepository profileRepository;
    private final BasketRepository basketRepository;
    private final BasketSyncManager basketView;

    /**
     * A single Runnable instance is kept so that removeCallbacks can match it and drop an earlier
     * post.
     */
    private final Runnable syncRunnable = this::startSync;
    private final Handler syncHandler = new Handler();
    /**
     * Holds the subscription from the latest startSync; scheduleSync disposes it and clears it to
     * null.
     */
    private io.reactivex.disposables.Disposable syncDisposable;

    public BasketSyncController(ProfileRepository profileRepository, BasketRepository basketRepository,
                                BasketSyncManager basketView) {
        this.profileRepository = profileRepository;
        this.basketRepository = basketRepository;
        this.basketView = basketView;
    }

    public Completable changeBasketProduct(BasketInfo basketInfo, int position) {
        return basketRepository
                .updateBasketInfoAsync(basketInfo, position)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Completable addBasketProduct(ProductInfo product, int position) {
        return basketRepository
                .updateProductAsync(product, position)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Single<Integer> loadProductCount(long id) {
        // Unlike the other calls here, this one subscribes on the Android main thread.
        return basketRepository.observeProductCount(id).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<LoyalInfoModel> loadLoyalInfo() {
        return profileRepository.getStoredLoyalInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // Restarts the delayed sync, cancelling any pending one.
    public void scheduleSync() {
        // Disposing first keeps an older saved-flag subscription from triggering a sync after a
        // newer change has arrived.
        disposeSync();
        syncHandler.removeCallbacks(syncRunnable);
        // For example, three changes made 200 ms apart produce a single sync, 700 ms after the
        // last change.
        syncHandler.postDelayed(syncRunnable, 700);
    }

    private void disposeSync() {
        if (syncDisposable != null) {
            syncDisposable.dispose();
            syncDisposable = null;
        }
    }

    private void startSync() {
        // The user-cancelled flag is reset before each run.
        basketView.setUserCancelled(false);
        syncDisposable = profileRepository.observeSavedFlag()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSyncFinished);
    }

    private void onSyncFinished(Boolean isSynced) throws Exception {
        // False values are ignored. For each true value, the status update comes before the start
        // call.
        if (isSynced) {
            TypeSyncBasketEnum syncType = TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET;
            basketView.updateSyncStatus(syncType, StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN);
            basketView.startSync(syncType);
        }
    }

    /**
     * Returns the repository's subject itself, not a copy.
     */
    public io.reactivex.subjects.PublishSubject<Boolean> observeSyncState() {
        return basketRepository.observeCartChanged();
    }
}

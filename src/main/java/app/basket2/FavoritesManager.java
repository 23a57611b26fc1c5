/*
 * Keeps per-product favourite flags in an ObjectBox box keyed by product id, and reports changes
 * through a BehaviorSubject. addFavorite, toggleFavorite and removeFavorites look up the product's
 * record, write or delete it, and then push true into changeSubject. clearFavorites wipes the box
 * without pushing. observeFavorites reads a one-off snapshot of all records on the io scheduler,
 * and a preference flag for a product-count alert is read and written here too.
 */
package app.basket2;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.db.FavoriteProduct;
import com.renrevia.sklad.data.db.FavoriteProductEntityInfo;
import com.renrevia.sklad.data.entity.FavoriteProductInfo;

import io.objectbox.Box;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;

import app.rx.SchedulerProvider;

import io.reactivex.subjects.BehaviorSubject;

public class FavoritesManager {
    private static FavoritesManager instance;
    /**
     * Opened when the singleton is first built, so the application's BoxStore must be ready by
     * then.
     */
    private final Box<FavoriteProduct> favoriteBox = AprilApp.getInstance().getBoxStore().boxFor(FavoriteProduct.class);
    /**
     * Carries only the value true as a change signal; as a BehaviorSubject it replays the latest
     * signal to each new subscriber.
     */
    private final BehaviorSubject<Boolean> changeSubject = BehaviorSubject.create();

    private FavoritesManager() {
    }

    public static FavoritesManager getInstance() {
        if (instance == null) instance = new FavoritesManager();
        return instance;
    }

    /**
     * Each subscription runs emitFavorites on the io scheduler and receives one list built at that
     * moment; later changes are announced only through changeSubject.
     */
    public Single<List<FavoriteProductInfo>> observeFavorites() {
        return Single.create(this::emitFavorites)
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Maps every stored record to a FavoriteProductInfo carrying its product id, server flag and
     * favourite flag; with no records the result is an empty list, not null.
     */
    private List<FavoriteProductInfo> buildFavoriteList() {
        List<FavoriteProduct> favorites = favoriteBox
                .query().build().find();

        List<FavoriteProductInfo> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(favorites)) {
            for (FavoriteProduct favorite : favorites) {
                result.add(new FavoriteProductInfo(favorite.productId, favorite.receivedFromServer, favorite.isFavorite));
            }
        }
        return result;
    }

    /**
     * Deletes every record without signalling changeSubject.
     */
    public void clearFavorites() {
        favoriteBox.removeAll();
    }

    private void emitFavorites(SingleEmitter<List<FavoriteProductInfo>> emitter) throws Exception {
        emitter.onSuccess(buildFavoriteList());
    }

    /**
     * Marks the product as favourite and as received from the server, inserting a record when none
     * exists and updating it otherwise, then signals a change.
     */
    public void addFavorite(long productId) {
        FavoriteProduct favoriteProduct = favoriteBox
                .query()
                .equal(FavoriteProductEntityInfo.productId, productId)
                .build()
                .findFirst();

        if (favoriteProduct == null) {
            favoriteProduct = new FavoriteProduct(productId, true, true);
        } else {
            favoriteProduct.isFavorite = true;
            favoriteProduct.receivedFromServer = true;
        }
        favoriteBox.put(favoriteProduct);
        changeSubject.onNext(true);
    }

    /**
     * Flips the stored favourite flag and returns its new value. With no record, it stores a new
     * one built with (productId, false, true) and returns true without reading the record back.
     */
    public boolean toggleFavorite(long productId) {
        FavoriteProduct favoriteProduct = favoriteBox
                .query()
                .equal(FavoriteProductEntityInfo.productId, productId)
                .build()
                .findFirst();

        if (favoriteProduct == null) {
            favoriteProduct = new FavoriteProduct(productId, false, true);
            favoriteBox.put(favoriteProduct);
            changeSubject.onNext(true);
            return true;
        }
        favoriteProduct.isFavorite = !favoriteProduct.isFavorite;
        favoriteBox.put(favoriteProduct);

        changeSubject.onNext(true);
        return favoriteProduct.isFavorite;
    }

    /**
     * Deletes a record only when its receivedFromServer is set, unless removeAll is true, in which
     * case any matching record is deleted; ids without a record are skipped. One change signal
     * follows the loop even if nothing was deleted, but no signal is sent when the list fails
     * CollectionUtils.isNotEmpty.
     */
    public void removeFavorites(List<Long> productIds, boolean removeAll) {
        if (CollectionUtils.isNotEmpty(productIds)) {
            for (Long productId : productIds) {
                FavoriteProduct favoriteProduct = favoriteBox
                        .query()
                        .equal(FavoriteProductEntityInfo.productId, productId)
                        .build()
                        .findFirst();
                if (favoriteProduct != null && (favoriteProduct.receivedFromServer || removeAll)) {
                    favoriteBox.remove(favoriteProduct);
                }
            }
            changeSubject.onNext(true);
        }
    }

    /**
     * False both for products with no record and for records whose favourite flag is cleared.
     */
    public boolean isFavorite(long productId) {
        FavoriteProduct favoriteProduct = favoriteBox
                .query()
                .equal(FavoriteProductEntityInfo.productId, productId)
                .build()
                .findFirst();

        return favoriteProduct != null && favoriteProduct.isFavorite;
    }

    public BehaviorSubject<Boolean> getChangeSubject() {
        return changeSubject;
    }

    /**
     * Defaults to false until setShowChangeProductCountAlert stores a value.
     */
    public boolean isShowChangeProductCountAlert() {
        return PreferencesHelper.getBooleanPref("key_favorite_show_change_product_count_alert", false);
    }

    public void setShowChangeProductCountAlert(boolean showChangeProductCountAlert) {
        PreferencesHelper.putBooleanPref("key_favorite_show_change_product_count_alert", showChangeProductCountAlert);
    }
}

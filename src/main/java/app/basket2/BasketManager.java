/*
 * Keeps the shopping basket in ObjectBox as one BasketOrder row of type 1 whose products relation
 * holds BasketProduct rows, fetched or created by getOrCreateCurrentOrder at the start of each
 * operation. Methods that change the basket write to the product and order boxes and report each
 * product change to the tracking manager through trackChange. They then post a BasketChangedEvent
 * on the default EventBus and push true into basketSubject, so both kinds of listener can refresh.
 * Reads are offered as Singles: observeBasket and observeTotalInfo run on the io scheduler, while
 * observeProductIds and observeShortProducts run on the subscribing thread.
 */
package app.basket2;

import android.util.LongSparseArray;

import app.eshop.ads.TrackingManager;
import app.mapper.BasketMapper;
import app.mapper.ProductMapper;
import app.util.CollectionUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.db.BasketOrder;
import com.renrevia.sklad.data.db.BasketOrderEntityInfo;
import com.renrevia.sklad.data.db.BasketProduct;
import com.renrevia.sklad.data.db.BasketProductEntityInfo;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct;
import com.renrevia.sklad.data.entity.order.OrderItemInfo;
import com.renrevia.sklad.data.entity.product.Price;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import events.BasketChangedEvent;

import di.AppInjector;

import io.objectbox.Box;
import io.objectbox.relation.ToMany;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

public class BasketManager {

    /**
     * Created lazily by getInstance; analytics is static but is assigned only in the constructor,
     * so trackChange depends on an instance having been built.
     */
    private static BasketManager instance;
    private static TrackingManager analytics;

    private final Box<BasketOrder> orderBox;
    private final Box<BasketProduct> productBox;

    /**
     * Needs the application's BoxStore and the injector to be ready before the first getInstance
     * call. The getOrCreateCurrentOrder call writes an order row on a fresh database, and
     * basketSubject is assigned last because nothing before it emits.
     */
    private BasketManager() {
        orderBox = AprilApp.getInstance().getBoxStore().boxFor(BasketOrder.class);
        productBox = AprilApp.getInstance().getBoxStore().boxFor(BasketProduct.class);
        analytics = AppInjector.getAppComponent().trackingManager();
        getOrCreateCurrentOrder();
        basketSubject = PublishSubject.create();
    }

    /**
     * The first call builds the manager, touching the database and injector; later calls return
     * the same object.
     */
    public static BasketManager getInstance() {
        if (instance == null) {
            instance = new BasketManager();
        }
        return instance;
    }

    /**
     * Each subscription reads the current order again; the Optional is never empty here because a
     * missing order is created.
     */
    public Single<Optional<BasketOrder>> observeBasket() {
        return Single.create(this::loadBasketOrder)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private void loadBasketOrder(SingleEmitter<Optional<BasketOrder>> emitter) {
        emitter.onSuccess(new Optional<>(getOrCreateCurrentOrder()));
    }

    /**
     * Return the saved order if there is one. If there is no active order then create and store a new one.
     */
    private BasketOrder getOrCreateCurrentOrder() {
        // Only the first row with type 1 counts as the basket.
        BasketOrder order = orderBox.query()
                .equal(BasketOrderEntityInfo.type, 1L)
                .build()
                .findFirst();

        // Otherwise create a new one
        if (order == null) {
            // Creating the order here means every caller gets a non-null order, and the first call
            // on an empty store performs a write.
            order = new BasketOrder(1);
            orderBox.put(order);
        }
        return order;
    }

    /**
     * Refreshes the prices of basket products from the map keyed by productId and removes every
     * basket product missing from it. Returns true when something was removed, and also true when
     * the map is empty, in which case nothing is touched. Example: a basket holding product 10 (2
     * items) and product 20 (1 item), with a price only for 10, updates 10 and tracks delta 0,
     * removes 20 and tracks delta -1, and returns true.
     */
    public boolean updatePrices(LongSparseArray<Price> products) {
        boolean needAlert = false;
        if (CollectionUtils.isSparseArrayEmpty(products)) return true;

        boolean isChanged = false;
        BasketOrder orderWhichHaveProduct = getOrCreateCurrentOrder();
        for (BasketProduct product : orderWhichHaveProduct.products) {
            Price price = products.get(product.productId);
            if (price != null) {
                // A price refresh is reported to tracking with delta 0 and the unchanged count.
                product.setPrices(price);
                productBox.put(product);

                // changed price of product in cart
                trackChange(product.productId, product.name, 0, product.count);
            } else {
                // A product with no price in the map leaves the basket, and its whole count is
                // tracked as removed.
                productBox.remove(product);
                // product removed from cart
                trackChange(product.productId, product.name, -product.count, 0);
                needAlert = true;
                isChanged = true;
            }
        }

        // Listeners are notified only when a product was removed, not for price-only updates.
        if (isChanged) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new BasketChangedEvent());
            basketSubject.onNext(true);
        }
        return needAlert;
    }

    /**
     * Emits true after each basket mutation; a PublishSubject replays nothing, so subscribers see
     * only changes made after they subscribe.
     */
    private final PublishSubject<Boolean> basketSubject;

    public PublishSubject<Boolean> getChangeSubject() {
        return basketSubject;
    }

    /**
     * Read through PreferencesHelper under a fixed key; it stays false until setChangeAlertShown
     * writes it.
     */
    public boolean isChangeAlertShown() {
        return PreferencesHelper.getBooleanPref("key_basket_show_change_product_count_alert", false);
    }

    public void setChangeAlertShown(boolean shown) {
        PreferencesHelper.putBooleanPref("key_basket_show_change_product_count_alert", shown);
    }

    /**
     * Sets the absolute quantity of the product, not an increment: a count above zero inserts or
     * updates the row, and zero or less removes it. The lookup by productId spans the whole
     * product box. delta starts as newCount, the change from an absent product, and is recomputed
     * when a row exists. For example, a stored 3 with newCount 5 gives delta 2, and newCount 0
     * gives delta -3 and removes the row. Tracking and notifications still happen when nothing was
     * stored, as with newCount 0 for an absent product.
     */
    public void setProductCount(BasketProduct model, int newCount) {
        int delta = newCount - 0;
        BasketOrder orderWithoutProduct = getOrCreateCurrentOrder();
        BasketProduct basketProduct = productBox.query().equal(BasketProductEntityInfo.productId, model.productId).build()
                .findFirst();
        // product is in basket
        if (basketProduct != null) {
            delta = newCount - basketProduct.count;
            // product isn't removed from basket
            if (newCount > 0) {
                // Only these display and pricing fields are refreshed from the model; bonuses,
                // limits, stock and availability flags and isUnifiedParams keep their stored
                // values.
                basketProduct.count = newCount;
                basketProduct.price = model.price;
                basketProduct.rankPrice = model.rankPrice;
                basketProduct.loyalPrice = model.loyalPrice;
                basketProduct.name = model.name;
                basketProduct.categoryId = model.categoryId;
                basketProduct.photo = model.photo;
                basketProduct.rating = model.rating;
                basketProduct.allowDelivery = model.allowDelivery;
                basketProduct.deliveryRuleId = model.deliveryRuleId;
                basketProduct.stickerText = model.stickerText;
                basketProduct.cardProject = model.cardProject;
                basketProduct.isRecipe = model.isRecipe;
                orderWithoutProduct.products.add(basketProduct);
                // Both the product row and the order are put, so the changed fields and the
                // order's relation are stored together.
                productBox.put(basketProduct);
                orderBox.put(orderWithoutProduct);

                // remove product from cart
            } else {
                // Only the product row is removed; the order is not saved again here.
                productBox.remove(basketProduct);
            }
            // product isn't in basket
        } else if (newCount > 0) {
            // A new row copies every field of the model, including those that the update branch
            // leaves alone.
            BasketProduct newProdModel = new BasketProduct(
                    model.productId,
                    model.name,
                    model.price,
                    model.rankPrice,
                    model.loyalPrice,
                    newCount,
                    model.categoryId,
                    model.rating,
                    model.photo,
                    model.allowDelivery,
                    model.deliveryRuleId,
                    model.bonuses,
                    model.limitWithCard,
                    model.limitWithoutCard,
                    model.isInStock,
                    model.isSiteSellRemains,
                    model.isOrderRcNoRc,
                    model.isAvailable,
                    model.stickerText,
                    model.cardProject,
                    model.isRecipe,
                    model.isUnifiedParams
            );
            orderWithoutProduct.products.add(newProdModel);
            productBox.put(newProdModel);
            orderBox.put(orderWithoutProduct);
        }
        trackChange(model.productId, model.name, delta, newCount);
        org.greenrobot.eventbus.EventBus.getDefault().post(new BasketChangedEvent());
        basketSubject.onNext(true);
    }

    /**
     * Maps the BasketInfo and sets its basket quantity to i. A null mapping is ignored, with no
     * tracking and no event.
     */
    public void addFromBasketInfo(BasketInfo product, int i) {
        BasketProduct newModel = BasketMapper.toBasketProduct(product);
        if (newModel != null) {
            setProductCount(newModel, i);
        }
    }

    /**
     * Works like addFromBasketInfo for a ProductInfo: i becomes the product's absolute count.
     */
    public void addFromProductInfo(ProductInfo product, int i) {
        BasketProduct newModel = ProductMapper.toBasketProduct(product);
        if (newModel != null) {
            setProductCount(newModel, i);
        }
    }

    /**
     * Tracks each product's removal with a negative delta before deleting, because after removeAll
     * the names and counts can no longer be read. Example: a basket holding 2 of product 10 tracks
     * delta -2 and count 0 for it. removeAll empties the whole product box, while the order row
     * stays.
     */
    public void clear() {
        LongSparseArray<Integer> sparseArray = getProductCounts();
        for (int i = 0; i < sparseArray.size(); i++) {
            long key = sparseArray.keyAt(i);
            String name = getProductName(key);
            int delta = -sparseArray.valueAt(i);
            trackChange(key, name, delta, 0);
        }
        productBox.removeAll();
        org.greenrobot.eventbus.EventBus.getDefault().post(new BasketChangedEvent());
        basketSubject.onNext(true);
    }

    /**
     * Searches the whole product box by productId; 0 means the product is not in the basket.
     */
    public int getProductCount(long productId) {
        BasketProduct basketProduct =
                productBox.query().equal(BasketProductEntityInfo.productId, productId).build().findFirst();

        if (basketProduct != null) {
            return basketProduct.count;
        } else {
            return 0;
        }
    }

    /**
     * Returns an empty string when the product is not in the basket.
     */
    public String getProductName(long productId) {
        BasketProduct basketProduct =
                productBox.query().equal(BasketProductEntityInfo.productId, productId).build().findFirst();

        if (basketProduct != null) {
            return basketProduct.name;
        } else {
            return "";
        }
    }

    /**
     * Maps productId to count from the current order and skips null entries; if two rows share a
     * productId, the later one's count is kept.
     */
    public LongSparseArray<Integer> getProductCounts() {
        BasketOrder orderWithoutProduct = getOrCreateCurrentOrder();
        LongSparseArray<Integer> result = new LongSparseArray<>();
        if (CollectionUtils.isNotEmpty(orderWithoutProduct.products)) {
            for (BasketProduct basketProduct : orderWithoutProduct.products) {
                if (basketProduct != null) {
                    result.put(basketProduct.productId, basketProduct.count);
                }
            }
        }
        return result;
    }

    /**
     * Subtracts the quantities of placed order items from the basket. For each item, every basket
     * product with the same productId loses the item's count, and a product whose count would
     * reach zero or below is removed outright. Example: a basket count of 5 and an item count of 2
     * leaves 3 and tracks -2; an item count of 5 or 7 removes the product and tracks -5. An empty
     * list returns before any event is posted.
     */
    public void applyOrderItems(List<OrderItemInfo> orderItems) {
        if (CollectionUtils.isEmpty(orderItems)) return;

        BasketOrder orderWithoutProduct = getOrCreateCurrentOrder();
        for (OrderItemInfo item : orderItems) {
            for (BasketProduct basketProduct : orderWithoutProduct.products) {

                if (basketProduct.productId == item.getProductId()) {
                    if (basketProduct.count <= item.getCount()) {
                        // remove product from cart
                        productBox.remove(basketProduct);
                        // product removed from cart
                        trackChange(basketProduct.productId, basketProduct.name, -basketProduct.count, 0);
                    } else {
                        int oldCount = basketProduct.count;
                        basketProduct.count = basketProduct.count - item.getCount();
                        productBox.put(basketProduct);
                        // changed count of product in cart
                        trackChange(basketProduct.productId, basketProduct.name, basketProduct.count - oldCount,
                                basketProduct.count);
                    }
                }
            }
            // The order is saved once per item, after all of that item's matching products are
            // handled.
            orderBox.put(orderWithoutProduct);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new BasketChangedEvent());
        basketSubject.onNext(true);
    }

    /**
     * Each subscription recomputes the totals from the current order on the io scheduler.
     */
    public Single<DataForTotalInfoBasket> observeTotalInfo() {
        return Single.create(this::loadTotalInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Sums quantities and three totals over products with a positive productId. The first total
     * uses price, the second prefers loyalPrice, then rankPrice, then price, and the third prefers
     * loyalPrice over price. A special price counts only when it is above zero and differs from
     * price. Example: 2 items at price 100, rankPrice 90 and loyalPrice 0 give 200, 180 and 200,
     * passed to Price in that order.
     */
    private void loadTotalInfo(SingleEmitter<DataForTotalInfoBasket> emitter) {
        DataForTotalInfoBasket data = new DataForTotalInfoBasket();
        double totalDefaultPrice = 0;
        double totalRankPrice = 0;
        double totalLoyalPrice = 0;
        int count = 0;
        BasketOrder orderWithoutProduct = getOrCreateCurrentOrder();
        ToMany<BasketProduct> products = orderWithoutProduct.products;
        if (products != null && !products.isEmpty()) {

            for (BasketProduct product : orderWithoutProduct.products) {
                if (product != null && product.productId > 0) {
                    count += product.count;
                    totalDefaultPrice += product.count * product.price;

                    boolean isLoyal = product.loyalPrice != product.price && product.loyalPrice > 0;
                    boolean isRank = product.rankPrice != product.price && product.rankPrice > 0;
                    double defaultPrice = isLoyal ? product.loyalPrice : product.price;
                    double price = isLoyal
                            ? product.loyalPrice
                            : isRank
                            ? product.rankPrice
                            : product.price;
                    totalRankPrice += product.count * price;
                    totalLoyalPrice += product.count * defaultPrice;
                }
            }

            data.setTotalCountProduct(count);
            data.setTotalPrice(new Price(totalDefaultPrice, totalRankPrice, totalLoyalPrice));
        }
        // For an empty basket, the emitted data has neither count nor price set, because both are
        // set only inside the branch above.
        emitter.onSuccess(data);
    }

    /**
     * Has no subscribeOn, so the read runs on the subscribing thread, unlike observeBasket.
     */
    public Single<List<Long>> observeProductIds() {
        return Single.fromCallable(this::getProductIds);
    }

    public Single<List<ShortBasketProduct>> observeShortProducts() {
        return Single.fromCallable(this::getShortProducts);
    }

    /**
     * Collects the productIds of non-null entries, then reverses them so that the relation's last
     * entry comes first.
     */
    private List<Long> getProductIds() throws Exception {
        BasketOrder orderWithoutProduct = getOrCreateCurrentOrder();
        List<Long> ids = new ArrayList<>();
        List<BasketProduct> products = orderWithoutProduct.products;

        if (CollectionUtils.isNotEmpty(products)) {
            for (BasketProduct product : products) {
                if (product != null) {
                    ids.add(product.productId);
                }
            }
        }
        Collections.reverse(ids);

        return ids;
    }

    /**
     * Uses the same order as getProductIds and pairs each productId with its count.
     */
    private List<ShortBasketProduct> getShortProducts() throws Exception {
        BasketOrder orderWithoutProduct = getOrCreateCurrentOrder();
        List<ShortBasketProduct> ids = new ArrayList<>();
        List<BasketProduct> products = orderWithoutProduct.products;

        if (CollectionUtils.isNotEmpty(products)) {
            for (BasketProduct product : products) {
                if (product != null) {
                    ids.add(new ShortBasketProduct(product.productId, product.count));
                }
            }
        }
        Collections.reverse(ids);

        return ids;
    }

    /**
     * Forwards the signed change and the resulting count to the tracking manager's add-to-cart
     * event; callers pass delta 0 for price refreshes and a negative delta for removals.
     */
    private void trackChange(Long productId, String name, int deltaCount, int count) {
        analytics.trackAddToCart(productId, name, deltaCount, count);
    }
}

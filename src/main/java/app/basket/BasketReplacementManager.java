/*
 * Coordinates basket product replacements and follow-up actions on orders through RxJava streams
 * backed by the repositories passed to the constructor. Replacement models are loaded per receipt
 * option, cached in two fields and pushed into a BehaviorSubject that observers watch. Bonus
 * recalculation and commits read back the subject's latest model. Replacements the user applies
 * are recorded in a list and signalled through an AsyncSubject that resetReplacements creates, so
 * that call must come before replaceProduct, commitReplacements and finishReplacements. The order
 * methods reload an order's products into the basket, fetch and poll order state, and build
 * pre-orders from pharmacy stock, starting a basket sync after each basket change.
 */
package app.basket;

import android.util.LongSparseArray;
import android.util.Pair;

import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.ProductReplacement;
import com.renrevia.sklad.data.entity.basket.ProductReplacementModel;
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct;
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum;
import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.order.OrderItemInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.order.OrderQrStatus;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.IndividualBonusesProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsDto;
import com.renrevia.sklad.data.remote.dto.basket.BasketReplacementsRequest;
import com.renrevia.sklad.data.remote.dto.basket.ReplaceProductDto;
import com.renrevia.sklad.data.remote.dto.basket.ShortProduct;
import com.renrevia.sklad.data.remote.dto.bonuses.IndividualBonusesRequest;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyWithProductInStockRequest;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PlaceForPharmacyRequest;
import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.error2.ServerException;
import app.mapper.OrderPeriodMapper;
import app.mapper.ProductMapper;
import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.FcmTokenSyncer;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;
import app.util.CollectionUtils;
import app.util.ParseUtils;
import app.util.StringUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.BehaviorSubject;

public class BasketReplacementManager {

    private final BasketRepository api;
    private final CityRepository pharmacyCards;
    private final ProductRepository basketItems;
    private final OrderRepository orderApi;
    private final FcmTokenSyncer settingsApi;
    private final BasketSyncManager basketSync;
    private final PharmacyRepository requestFactory;

    /**
     * Holds the latest replacement model; getReplacementsStream exposes it, and
     * getIndividualBonuses, applyIndividualBonuses and commitReplacements read its current value,
     * so they work on whichever option's model was pushed last.
     */
    private final BehaviorSubject<ProductReplacementModel> replacementsSubject = BehaviorSubject.create();
    /**
     * Replacements recorded since the last resetReplacements by commitReplacements and
     * toggleReplacement; commitReplacements checks it by replaceable id so that a product is not
     * queued twice.
     */
    private final List<ProductReplacement> replacements = new ArrayList<>();

    /**
     * Created only by resetReplacements and null until then; being an AsyncSubject, it gives
     * subscribers just the last true, once finishReplacements completes it.
     */
    private AsyncSubject<Boolean> syncSubject;
    /**
     * Cached models for the in-stock and all-in-one receipt options, filled by the load methods
     * and set back to null by clearReplacements so the next getReplacementModel call reloads from
     * the server.
     */
    private ProductReplacementModel inStockModel;
    private ProductReplacementModel allInOneModel;

    public BasketReplacementManager(BasketRepository api, CityRepository pharmacyCards,
                                    ProductRepository basketItems, OrderRepository orderApi, FcmTokenSyncer settingsApi,
                                    BasketSyncManager basketSync, PharmacyRepository requestFactory) {
        this.api = api;
        this.pharmacyCards = pharmacyCards;
        this.basketItems = basketItems;
        this.orderApi = orderApi;
        this.settingsApi = settingsApi;
        this.basketSync = basketSync;
        this.requestFactory = requestFactory;
    }

    public void clearReplacements() {
        this.inStockModel = null;
        this.allInOneModel = null;
    }

    /**
     * Zips the two streams, so the n-th pair combines the n-th order from each; if either stream
     * fails, the pair stream fails.
     */
    public Observable<Pair<OrderInfo, OrderInfo>> getOrderPair(long orderId1, long orderId2) {
        return Observable.zip(orderApi.cancelOrder(orderId1), orderApi.cancelOrder(orderId2), Pair::new)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Observable<OrderInfo> getOrder(long orderId) {
        // Delegates to orderApi.cancelOrder; cancelOrder below and getOrderPair go through the
        // same call.
        return orderApi.cancelOrder(orderId);
    }

    public Observable<OrderQrStatus> getOrderQrStatus(long orderCode) {
        return orderApi.getOrderQrStatus(orderCode);
    }

    public Single<Boolean> isOrderPayable(long orderId) {
        return orderApi.observeOrderPaid(orderId);
    }

    public Single<ProductReplacementModel> getIndividualBonuses(List<ProductInfoForBonusesBasket> products) {
        ProductReplacementModel currentModel = replacementsSubject.getValue();
        // With no model pushed yet there is no city or pharmacy to send, so an empty model is
        // returned without a request.
        if (currentModel == null) {
            return Single.fromCallable(ProductReplacementModel::new);
        }
        IndividualBonusesRequest request = new IndividualBonusesRequest();
        request.setCityId(currentModel.getCityId());
        request.setPharmacyId(currentModel.getPharmacyId());
        request.setItems(products);
        // The mapper reads the subject again when the response arrives, so a model pushed in
        // between is the one the bonuses are applied to.
        return api.loadBonusesSingle(request)
                .map(this::applyIndividualBonuses);
    }

    public Observable<Boolean> submitOrderReplacement(OrderInfo order) {
        // A null order, one whose products are all unknown, or one with no items ends in a
        // ServerException from throwNoItems without touching the basket.
        if (order == null || order.isAllUnknownProduct() || CollectionUtils.isEmpty(order.getItems())) {
            return Observable.fromCallable(BasketReplacementManager::throwNoItems)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
        // Otherwise the current city id drives replaceOrderItems, which rewrites the basket counts
        // from the order and emits true.
        return pharmacyCards.observeCityId()
                .flatMapObservable(cityId -> replaceOrderItems(order, cityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Completable clearBasketCache() {
        // Runs the basket-clearing call and drops its value, so only completion or an error
        // reaches the caller.
        return api.clearBasket()
                .ignoreElement();
    }

    public Completable removeItems(List<OrderItemInfo> items) {
        return orderApi.storeOrderItemsAsync(items);
    }

    public Observable<CreateOrderResponse> submitOrder(PreOrderInfo preOrderInfo) {
        // Passes false as the second argument, the value createPreOrders uses for its first order.
        return orderApi.createOrder(preOrderInfo, false);
    }

    public Observable<OrderInfo> getOrderById(long orderId) {
        return orderApi.getOrderDetails(orderId);
    }

    // The order screen's names (OrderPaymentPresenter): cancel, the order loaded for its payment,
    // the order repeated into the basket.
    public Observable<OrderInfo> cancelOrder(long orderId) {
        return getOrder(orderId);
    }

    public Observable<OrderInfo> getOrderPayment(OrderInfo order) {
        return loadOrderDetails(order);
    }

    public Observable<Boolean> repeatOrder(OrderInfo order) {
        return submitOrderReplacement(order);
    }

    public Observable<ProductReplacementModel> getReplacementsStream() {
        return replacementsSubject;
    }

    public void finishReplacements() {
        // Requires resetReplacements to have run, as syncSubject is null before that.
        syncSubject.onComplete();
        // Completion alone is not enough: the cached models are dropped only when replaceProduct
        // or commitReplacements emitted a value since the reset, so a session with no changes
        // keeps its cache.
        if (syncSubject.hasComplete() && syncSubject.hasValue()) {
            clearReplacements();
        }
    }

    public Observable<OrderInfo> loadOrderDetails(OrderInfo order) {
        // Gets the city id, then collects the order's product ids, failing with ServerException
        // when there are no items. It fetches those products together with the settings and emits
        // the same order object once both arrive.
        return pharmacyCards.observeCityId()
                .flatMapObservable(cityId -> loadOrderForCart(order, cityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Observable<Boolean> pollOrderStatus(long orderId) {
        // Shared by every subscriber of the returned stream; it is set by the first paid answer.
        final AtomicBoolean done = new AtomicBoolean(false);
        // Checks at once and then every 5 seconds. Unpaid answers are filtered out, the first true
        // is emitted and sets the flag, and the next tick fails takeWhile, which completes the
        // stream. Example: answers false, false, true emit one true after about 10 seconds.
        return Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .takeWhile(tick -> !done.get())
                .flatMapSingle(tick -> orderApi.observeOrderPaid(orderId))
                .filter(paid -> paid)
                .doOnNext(paid -> done.set(true));
    }

    public Single<OrderPeriodInfo> getOrderPeriod(OrderInfo order) {
        // Runs on the io scheduler; an order without a mobile payment URL fails with
        // ServerException.
        return Single.fromCallable(() -> buildOrderPeriod(order))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Observable<Boolean> resetReplacements() {
        // Starts a fresh session: recorded replacements are forgotten and a new AsyncSubject
        // replaces the old one, whose subscribers are not completed by this call.
        replacements.clear();
        syncSubject = AsyncSubject.create();
        return syncSubject;
    }

    public Single<ProductReplacementModel> getReplacementModel(BasketReplacementsRequest request,
                                                               OrderReceiptOptionEnum option) {
        // Each known option serves its cached model when present and pushes it into
        // replacementsSubject again so observers switch to it; otherwise it loads, caches and
        // pushes a new one. Any other option gets an empty model and leaves the subject unchanged.
        switch (option) {
            case ONLY_GOODS_IN_STOCK:
                if (inStockModel == null) {
                    return loadInStockModel(request);
                }
                return Single.create(emitter -> {
                    replacementsSubject.onNext(inStockModel);
                    emitter.onSuccess(inStockModel);
                });
            case ALL_PRODUCTS_IN_ONE_ORDER:
                if (allInOneModel == null) {
                    return loadAllInOneModel(request);
                }
                return Single.create(emitter -> {
                    replacementsSubject.onNext(allInOneModel);
                    emitter.onSuccess(allInOneModel);
                });
            default:
                return Single.create(emitter -> emitter.onSuccess(new ProductReplacementModel()));
        }
    }

    public Observable<PreOrderInfo> loadPreOrderInfo(ProfileCard card, PharmacyInfo pharmacy) {
        // An empty basket yields no emission, because the filter turns the Single into an empty
        // Maybe. Otherwise the city id and the short products build a pharmacy-stock request, and
        // a non-empty pharmacy list leads to a pre-order built from the first pharmacy.
        return api.observeShortProducts()
                .filter(CollectionUtils::isNotEmpty)
                .flatMapObservable(shortProducts -> loadPharmacyStock(pharmacy, card, shortProducts))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Observable<Pair<CreateOrderResponse, CreateOrderResponse>> createPreOrders(List<PreOrderInfo> preOrders) {
        // Creates the first pre-order, and only after its response the last one with true, then
        // emits both responses as a pair; with a one-element list both calls receive the same
        // PreOrderInfo.
        return orderApi.createOrder(CollectionUtils.firstOrNull(preOrders), false)
                .flatMap(firstResponse -> orderApi.createOrder((PreOrderInfo) CollectionUtils.lastOrNull(preOrders), true)
                        .map(secondResponse -> pairResponses(firstResponse, secondResponse)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Completable replaceProduct(ProductInfo replaceable, ProductInfo replacing, Integer count) {
        // Swaps the counts on the server first; only after that completes is the replacement
        // toggled in the local list and signalled, and a basket sync started. Because toggling
        // emits on syncSubject, resetReplacements must have run.
        return api.swapCountsAsync(replaceable, replacing, count)
                .doOnComplete(() -> applyReplacement(replaceable, replacing, count))
                .andThen(Completable.fromAction(this::syncBasketAfterCancel));
    }

    public Completable commitReplacements() {
        // Reads the pushed model, so one must have been loaded. Rows without a replacing product
        // are skipped, and a product already recorded is not queued. Example: rows A→A2, B with no
        // replacement and C→C2, with C already recorded, queue only A→A2.
        List<ProductReplacement> items = replacementsSubject.getValue().getReplacements();
        List<ProductReplacement> queued = new ArrayList<>();
        for (ProductReplacement item : items) {
            if (item.getReplacing() == null) {
                continue;
            }
            boolean exists = false;
            for (ProductReplacement existing : replacements) {
                if (item.getReplaceable().getId() == existing.getReplaceable().getId()) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                queued.add(item);
                replacements.add(item);
                trackReplaceEvent(item.getReplaceable().getId(), item.getReplacing().getId(), false);
            }
        }
        // Signals syncSubject when the method is called, before the returned Completable is
        // subscribed, even when nothing was queued.
        syncSubject.onNext(true);
        // Sends only the newly queued rows on the io scheduler, then starts a basket sync.
        return api.applyReplacementsAsync(queued)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .andThen(Completable.fromAction(this::syncBasketAfterReplace));
    }

    private ProductReplacementModel applyIndividualBonuses(IndividualBonuses bonuses) {
        ProductReplacementModel currentModel = replacementsSubject.getValue();
        List<ProductReplacement> items = currentModel.getReplacements();
        // A model without a replacement list gives an empty model and the bonuses are discarded.
        if (items == null) {
            return new ProductReplacementModel();
        }

        List<ProductReplacement> replacements = new ArrayList<>();
        // Each bonus product is checked against every row. A match on the replaceable id keeps the
        // row's direction; a match on the replacing id builds the row reversed, with the last flag
        // true.
        for (IndividualBonusesProduct product : bonuses.getGroupedProducts()) {
            for (int index = 0; index < items.size(); index++) {
                ProductReplacement replacement = items.get(index);
                if (product.getProductId() == replacement.getReplaceable().getId()) {
                    // Example: a start sum of 500 and a benefit of 50 give an original sum of 450,
                    // and a bonus sum of 480 then gives a benefit of 30. With no old benefit, the
                    // new row's benefit stays null.
                    Integer oldDiscount = replacement.getBenefitSum();
                    Double originalSum = null;
                    if (oldDiscount != null) {
                        originalSum = replacement.getStartSum() - oldDiscount;
                    }
                    double sum = product.getSum();
                    // Each entry goes in at the matched item's index, or at the end while the list
                    // holds fewer entries than that.
                    replacements.add(Math.min(index, replacements.size()), new ProductReplacement(
                            replacement.getReplaceable(),
                            replacement.getReplacing(),
                            replacement.getCount(),
                            sum,
                            originalSum == null ? null : (int) sum - originalSum.intValue(),
                            false
                    ));
                } else if (replacement.getReplacing() != null
                        && product.getProductId() == replacement.getReplacing().getId()) {
                    // Example: a bonus sum of 430 against a start sum of 500 gives the reversed
                    // row a benefit of -70.
                    double sum = product.getSum();
                    double oldSum = replacement.getStartSum();
                    replacements.add(Math.min(index, replacements.size()), new ProductReplacement(
                            replacement.getReplacing(),
                            replacement.getReplaceable(),
                            replacement.getCount(),
                            sum,
                            (int) (sum - oldSum),
                            true
                    ));
                }
            }
        }

        // Every field except the rows is copied from the current model, so bonuses never change
        // the totals, titles or remarks.
        return new ProductReplacementModel(
                currentModel.getRemarks(),
                currentModel.getRemarksHint(),
                currentModel.getOverallSum(),
                currentModel.getOverallBenefit(),
                currentModel.getCityId(),
                currentModel.getPharmacyId(),
                currentModel.getButtonTitle(),
                currentModel.getTitle(),
                replacements
        );
    }

    private void trackReplaceEvent(Long sourceId, Long replaceId, boolean rollback) {
        // Picks the rollback or the plain replace event and reports both product ids through the
        // shared tracker instance.
        AnalyticsEvent event = rollback ? AnalyticsEvent.ROLLBACK_REPLACE : AnalyticsEvent.REPLACE;
        event.addParam("cartId", sourceId);
        event.addParam("replaceId", replaceId);
        AnalyticsTracker.getInstance().track(event);
    }

    private Observable<PreOrderInfo> loadPreOrders(ProfileCard card, List<PharmacyInfo> pharmacies) {
        // An empty product-id list ends without emission; otherwise the products and counts are
        // zipped into one pre-order.
        return api.observeProductIds()
                .filter(CollectionUtils::isNotEmpty)
                .flatMapObservable(productIds -> zipPreOrderData(pharmacies, card, productIds))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private ObservableSource zipPreOrderData(List<PharmacyInfo> pharmacies, ProfileCard card, List<Long> productIds) {
        return Observable.zip(
                loadProductsByIds(productIds),
                api.observeCounts()
                        .toObservable(),
                (products, counts) -> buildPreOrder(pharmacies, card, products, counts)
        );
    }

    private static PreOrderInfo buildPreOrder(List<PharmacyInfo> pharmacies, ProfileCard card,
                                              List<ProductInfo> products, LongSparseArray counts) {
        // Only the first pharmacy is used, both as the target and for its stock figures;
        // queryPharmacyStock filters out an empty list before this runs.
        return new PreOrderInfo.Builder()
                .setPharmacyInfo(pharmacies.get(0))
                .setProducts(products)
                .setCountProductInBasket(counts)
                .setStockProductsInPharmacies(pharmacies.get(0).getProductsStockInPharmacy())
                .setProfileCard(card)
                .create();
    }

    private Observable<List<ProductInfo>> loadProductsByIds(List<Long> productIds) {
        return pharmacyCards.observeCityId()
                .flatMapObservable(cityId -> loadOrderItems(productIds, cityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    // Undoes an already applied replacement of the product, otherwise records a new one.
    private void toggleReplacement(ProductInfo replaceable, ProductInfo replacing, Integer count) {
        // Emits before the lookup, so the session counts as changed whichever branch runs.
        syncSubject.onNext(true);
        boolean removed = false;
        // Removes the first recorded row whose replaceable id equals the incoming replacing
        // product's id and logs a rollback; leaving the loop right after remove avoids iterating a
        // modified list.
        for (ProductReplacement item : replacements) {
            if (item.getReplaceable().getId() == replacing.getId()) {
                replacements.remove(item);
                trackReplaceEvent(replaceable.getId(), replacing.getId(), true);
                removed = true;
                break;
            }
        }
        if (!removed) {
            // With no such row, a new one is recorded with a zero sum, no benefit and the last
            // flag true.
            ProductReplacement replacement = new ProductReplacement(replaceable, replacing, count, 0d, null, true);
            replacements.add(replacement);
            trackReplaceEvent(replaceable.getId(), replacing.getId(), false);
        }
    }

    private Map<Long, Integer> countProductQuantities(List<OrderItemInfo> items) {
        // Sums counts per product id, skipping null and unknown items. Example: A×2, A×1 and B×3
        // give A→3 and B→3. Null or empty input gives an empty map.
        Map<Long, Integer> quantities = new HashMap<>();
        if (CollectionUtils.isNotEmpty(items)) {
            for (OrderItemInfo item : items) {
                if (item == null || item.isUnknownProduct()) {
                    continue;
                }
                Integer count = quantities.get(item.getProductId());
                if (count == null) {
                    count = 0;
                }
                quantities.put(item.getProductId(), count + item.getCount());
            }
        }
        return quantities;
    }

    private Observable<Boolean> updateStockForProducts(List<ProductInfo> products, Map<Long, Integer> quantities) {
        // Clears the basket, then writes each fetched product's count; the clear result is passed
        // on but not used.
        return api.clearBasket()
                .toObservable()
                .map(cleared -> updateStockCounts(products, quantities, cleared))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private SingleSource loadAllInOneReplacements(BasketReplacementsRequest template, Long cityId) {
        // Copies the template with the current city id, keeping its pharmacy, delivery choice and
        // products.
        BasketReplacementsRequest request = template.copy(cityId, template.getPharmacyId(), template.isDelivery(),
                template.getProducts());
        return api.loadReplacements(request)
                .map(response -> buildAllInOneReplacements(request, response))
                .doOnSuccess(model -> {
                    allInOneModel = model;
                    replacementsSubject.onNext(model);
                });
    }

    private SingleSource loadInStockReplacements(BasketReplacementsRequest template, Long cityId) {
        BasketReplacementsRequest request = template.copy(cityId, template.getPharmacyId(), template.isDelivery(),
                template.getProducts());
        // Same flow as the all-in-one loader, except the model is cached into inStockModel.
        return api.loadReplacements(request)
                .map(response -> buildInStockReplacements(request, response))
                .doOnSuccess(model -> {
                    inStockModel = model;
                    replacementsSubject.onNext(model);
                });
    }

    private Single<List<Long>> getOrderProductIds(OrderInfo order) {
        return Single.fromCallable(() -> collectOrderProductIds(order))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private ObservableSource zipOrderSettings(Long cityId, OrderInfo order, List<Long> productIds) {
        return Observable.zip(
                basketItems.fetchProductsByIds(productIds, cityId),
                settingsApi.loadSettingsInfo()
                        .toObservable(),
                (products, settings) -> keepOrder(order, products, settings)
        );
    }

    private ObservableSource replaceOrderItems(OrderInfo order, Long cityId) {
        // Product ids come from the map keys, so a product ordered on several lines is fetched
        // once and given its summed count.
        Map<Long, Integer> quantities = countProductQuantities(order.getItems());
        return basketItems.fetchProductsByIds(new ArrayList<>(quantities.keySet()), cityId)
                .flatMap(products -> updateStockForProducts(products, quantities))
                .map(this::notifyBasketChanged)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Boolean notifyBasketChanged(Boolean updated) {
        // Starts a basket sync and returns true whatever the update result was.
        basketSync.startSync(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET);
        return true;
    }

    private ObservableSource loadOrderForCart(OrderInfo order, Long cityId) {
        return getOrderProductIds(order)
                .flatMapObservable(productIds -> zipOrderSettings(cityId, order, productIds))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static Pair<CreateOrderResponse, CreateOrderResponse> pairResponses(CreateOrderResponse first,
                                                                                CreateOrderResponse second) {
        return new Pair<>(first, second);
    }

    private static OrderPeriodInfo buildOrderPeriod(OrderInfo order) throws Exception {
        // Fails with ServerException when the order is null or its mobile payment URL is null or
        // empty.
        if (order == null || StringUtils.isNullOrEmpty(order.getPaymentURLMobile())) {
            throw new ServerException();
        }
        return OrderPeriodMapper.createOrderPeriodInfo(order.getId(), order.getPaymentURLMobile());
    }

    private static List<Long> collectOrderProductIds(OrderInfo order) throws Exception {
        // Fails on a null order or one without items; ids are taken in item order, duplicates
        // included.
        if (order == null || CollectionUtils.isEmpty(order.getItems())) {
            throw new ServerException();
        }
        List<Long> productIds = new ArrayList<>();
        for (OrderItemInfo item : order.getItems()) {
            productIds.add(item.getProductId());
        }
        return productIds;
    }

    private Single<ProductReplacementModel> loadAllInOneModel(BasketReplacementsRequest template) {
        return pharmacyCards.observeCityId()
                .flatMap(cityId -> loadAllInOneReplacements(template, cityId));
    }

    private Single<ProductReplacementModel> loadInStockModel(BasketReplacementsRequest template) {
        return pharmacyCards.observeCityId()
                .flatMap(cityId -> loadInStockReplacements(template, cityId));
    }

    private ObservableSource loadOrderItems(List<Long> productIds, Long cityId) {
        return basketItems.fetchProductsByIds(productIds, cityId);
    }

    private ObservableSource loadPreOrdersForPharmacy(ProfileCard card, List<PharmacyInfo> pharmacies) {
        return loadPreOrders(card, pharmacies);
    }

    private static OrderInfo keepOrder(OrderInfo order, List<ProductInfo> products, SettingsInfo settings) {
        // Returns the order unchanged; the products and settings only decide when the zip emits.
        return order;
    }

    private static Boolean throwNoItems() throws Exception {
        throw new ServerException();
    }

    private ObservableSource queryPharmacyStock(List<ShortBasketProduct> products, PharmacyInfo pharmacy,
                                                ProfileCard card, Long cityId) {
        // Builds the request for the order place, with false as its second argument, from the
        // current city, the basket's short products and the chosen pharmacy.
        PharmacyWithProductInStockRequest request = requestFactory.buildPharmacyWithProductInStockRequest(
                cityId, false, PlaceForPharmacyRequest.ORDER.getPlace(), products, pharmacy);
        return api.loadPharmacies(request)
                .filter(CollectionUtils::isNotEmpty)
                .flatMap(pharmacies -> loadPreOrdersForPharmacy(card, pharmacies));
    }

    private Boolean updateStockCounts(List<ProductInfo> products, Map<Long, Integer> quantities, Boolean cleared) {
        // Nothing is written when either the products or the quantities are empty; the result is
        // true in every case.
        if (CollectionUtils.isNotEmpty(products) && CollectionUtils.isMapNotEmpty(quantities)) {
            for (ProductInfo product : products) {
                if (product == null) {
                    continue;
                }
                // Looks the count up by product id; a product with no entry passes null into
                // ParseUtils.toIntOrZero.
                int count = ParseUtils.toIntOrZero((Number) quantities.get(product.getId()));
                api.updateProductCount(product, count);
            }
        }
        return true;
    }

    private ObservableSource loadPharmacyStock(PharmacyInfo pharmacy, ProfileCard card, List<ShortBasketProduct> products) {
        return pharmacyCards.observeCityId()
                .flatMapObservable(cityId -> queryPharmacyStock(products, pharmacy, card, cityId));
    }

    private Object syncBasketAfterReplace() {
        // Used after commitReplacements; it starts the same sync type as syncBasketAfterCancel,
        // which replaceProduct uses.
        basketSync.startSync(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET);
        return true;
    }

    private Object syncBasketAfterCancel() {
        basketSync.startSync(TypeSyncBasketEnum.TYPE_SYNC_AFTER_CHANGE_BASKET);
        return true;
    }

    private void applyReplacement(ProductInfo replaceable, ProductInfo replacing, Integer count) {
        toggleReplacement(replaceable, replacing, count);
    }

    private ProductReplacementModel buildAllInOneReplacements(BasketReplacementsRequest request,
                                                              BasketReplacementsDto response) {
        return buildReplacementModel(request, response);
    }

    private ProductReplacementModel buildInStockReplacements(BasketReplacementsRequest request,
                                                             BasketReplacementsDto response) {
        return buildReplacementModel(request, response);
    }

    private ProductReplacementModel buildReplacementModel(BasketReplacementsRequest request,
                                                          BasketReplacementsDto response) {
        // An empty replacement list or product list in the response gives an empty model.
        if (CollectionUtils.isEmpty(response.getReplacements()) || CollectionUtils.isEmpty(response.getProducts())) {
            return new ProductReplacementModel();
        }

        List<ProductReplacement> replacements = new ArrayList<>();
        List<ProductReplacement> withoutReplacements = new ArrayList<>();
        // Walks the requested products in order. For each, it takes the first replacement whose
        // source id matches and the first product info with the same id, and skips the product
        // when the response has no info for it.
        for (ShortProduct product : request.getProducts()) {
            ReplaceProductDto replacement = null;
            for (ReplaceProductDto dto : response.getReplacements()) {
                if (product.getId() == dto.getSourceId()) {
                    replacement = dto;
                    break;
                }
            }

            ProductInfo source = null;
            for (SmallInfoByProductDto dto : response.getProducts()) {
                if (product.getId() == dto.getId().longValue()) {
                    source = ProductMapper.fromSmallInfo(dto, ProductInfo.class);
                    break;
                }
            }

            if (source == null) {
                continue;
            }

            if (replacement != null) {
                ProductInfo replacing = ProductMapper.fromSmallInfo(replacement, ProductInfo.class);
                replacements.add(new ProductReplacement(
                        source,
                        replacing,
                        product.getCount(),
                        product.getSum(),
                        replacement.getBenefitSum(),
                        false
                ));
            } else {
                withoutReplacements.add(new ProductReplacement(
                        source,
                        null,
                        product.getCount(),
                        product.getSum(),
                        null,
                        false
                ));
            }
        }

        // Rows with a replacement come first, then rows without, each group in request order.
        // Example: requested A, B and C with only B replaced give B, A, C.
        List<ProductReplacement> merged = new ArrayList<>(replacements);
        merged.addAll(withoutReplacements);
        // City and pharmacy are taken from the request, so getIndividualBonuses later sends the
        // values this model was loaded for.
        return new ProductReplacementModel(
                response.getRemarks(),
                response.getRemarksHint(),
                response.getOverallSumm(),
                response.getOverallBenefit(),
                request.getCityId(),
                request.getPharmacyId(),
                response.getButtonTitle(),
                response.getTitle(),
                merged
        );
    }

}

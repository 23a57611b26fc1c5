/*
 * Splits a basket for one pharmacy into priced pre-orders. One is the whole basket sorted by item
 * state, one is the part the pharmacy can supply from stock, and one pairs that in-stock part with
 * an order for the remaining quantities. Each variant fetches individual bonuses for its order and
 * the current city, then prices every item with them and recomputes the order total.
 * loadOrderGroups zips the three variants into one BasketInputs. All three read the same basket
 * object, whose product list sortByState reorders in place and whose items the bonus step
 * reprices.
 */
package app.basket;

import android.util.LongSparseArray;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.DataForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.ProductStockInPharmacy;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.CollectionUtils;
import app.util.BasketInputs;

import app.rx.SchedulerProvider;

import app.repository.CityRepository;
import app.repository.ProfileRepository;
import app.repository.BasketRepository;

public class PreOrderInteractor {

    private final BasketRepository basketApi;
    private final CityRepository cityRepository;
    private final ProfileRepository loyaltyRepository;

    public PreOrderInteractor(BasketRepository basketApi, CityRepository cityRepository, ProfileRepository loyaltyRepository) {
        this.basketApi = basketApi;
        this.cityRepository = cityRepository;
        this.loyaltyRepository = loyaltyRepository;
    }

    /**
     * The result holds the in-stock orders first and the out-of-stock one after them;
     * applyBonusesWithPair relies on this when it prices the first and last entries.
     */
    private Single<List<PreOrderInfo>> loadSupplementaryOrders(PreOrderInfo basket) {
        List<PreOrderInfo> preOrders = new ArrayList<>();
        return inStockOrders(basket)
                .flatMap(preOrderList -> mergeInStockOrders(preOrders, basket, preOrderList));
    }

    /**
     * Collects the quantities the pharmacy cannot supply. An item with no stock keeps its whole
     * basket count, and a stocked item keeps only the excess over stock; any other item is left
     * out. The stock entry is 0 in both cases. Example: basket 5 with stock 3 gives 2 here and 3
     * in buildInStockOrders.
     */
    private static List<PreOrderInfo> buildUnavailableOrder(PreOrderInfo basket, List<PreOrderInfo> preOrders) throws Exception {
        List<ProductInfo> productsAdditionar = new ArrayList<>();
        LongSparseArray<Integer> additionarCount = new LongSparseArray<>();
        List<ProductStockInPharmacy> additionarStockProducts = new ArrayList<>();
        for (ProductInfoForPreOrder productPreOrder : basket.getProductInPharmacies()) {
            if (productPreOrder.getCountInStock() == 0) {
                productsAdditionar.add(productPreOrder);
                additionarCount.put(productPreOrder.getId(), productPreOrder.getCountInBasket());
                additionarStockProducts.add(new ProductStockInPharmacy(productPreOrder.getId(), null, productPreOrder.getCountInStock(), null, null, null, productPreOrder.isNotForOrderInPharmacy()));
            } else if (productPreOrder.getCountInStock() > 0 && productPreOrder.getCountInBasket() > productPreOrder.getCountInStock()) {
                productsAdditionar.add(productPreOrder);
                additionarCount.put(productPreOrder.getId(), productPreOrder.getCountInBasket() - productPreOrder.getCountInStock());
                additionarStockProducts.add(new ProductStockInPharmacy(productPreOrder.getId(), null, 0, null, null, null, productPreOrder.isNotForOrderInPharmacy()));
            }
        }

        PreOrderInfo.Builder builderAdditional = new PreOrderInfo.Builder()
                .setPharmacyInfo(basket.getPharmacyInfo())
                .setProducts(productsAdditionar)
                .setCountProductInBasket(additionarCount)
                .setProfileCard(basket.getProfileCard())
                .setStockProductsInPharmacies(additionarStockProducts);
        PreOrderInfo preOrderAdd = builderAdditional.create();
        // create() may yield null; only a built order is sorted and added, so the list can come
        // back empty.
        if (preOrderAdd != null) {
            Collections.sort(preOrderAdd.getProductInPharmacies(), (item1, item2) -> compareByStateOrderAlt(item1, item2));
            preOrders.add(preOrderAdd);
        }
        return preOrders;
    }

    /**
     * Quantity sent per item: an item with no stock goes in with its basket count unless it is
     * marked not for order in the pharmacy, in which case it is left out. An item with nonzero
     * stock and that mark is capped at its stock; other such items keep their basket count.
     * Example: stock 2 with basket 5 sends 2 when marked and 5 otherwise.
     */
    private ObservableSource<IndividualBonuses> createBonusBasket(PreOrderInfo basket, Long cityId) throws Exception {
        DataForBonusesBasket dataForBonusesBasket = new DataForBonusesBasket();
        // A null basket, which reaches here when upstream lists are empty, still requests bonuses
        // carrying only the city id.
        if (basket != null) {
            if (CollectionUtils.isNotEmpty(basket.getProductInPharmacies())) {
                List<ProductInfoForBonusesBasket> productBonusesInfo = new ArrayList<>();
                for (ProductInfoForPreOrder productPreOrder : basket.getProductInPharmacies()) {
                    if (productPreOrder.getCountInStock() == 0) {
                        if (!productPreOrder.isNotForOrderInPharmacy()) {
                            productBonusesInfo.add(new ProductInfoForBonusesBasket(productPreOrder.getId(), productPreOrder.getCountInBasket()));
                        }
                    } else if (!productPreOrder.isNotForOrderInPharmacy()) {
                        productBonusesInfo.add(new ProductInfoForBonusesBasket(productPreOrder.getId(), productPreOrder.getCountInBasket()));
                    } else if (productPreOrder.getCountInBasket() > productPreOrder.getCountInStock()) {
                        productBonusesInfo.add(new ProductInfoForBonusesBasket(productPreOrder.getId(), productPreOrder.getCountInStock()));
                    } else {
                        productBonusesInfo.add(new ProductInfoForBonusesBasket(productPreOrder.getId(), productPreOrder.getCountInBasket()));
                    }
                }
                dataForBonusesBasket.setItems(productBonusesInfo);
            }
            if (basket.getPharmacyInfo() != null)
                dataForBonusesBasket.setPharmacyId(basket.getPharmacyInfo().getId());
        }
        dataForBonusesBasket.setCityId(cityId);
        return basketApi.fetchIndividualBonuses(dataForBonusesBasket);
    }

    /**
     * Prices each item with the bonuses and the order's profile card before recomputing the total,
     * then wraps the order in a one-element list; a null order or one without items gives an empty
     * list.
     */
    private static List<PreOrderInfo> applyBonusesToOrder(PreOrderInfo basket, IndividualBonuses individualBonuses) throws Exception {
        List<PreOrderInfo> preOrders_ = new ArrayList<>();
        if (basket != null) {
            if (CollectionUtils.isNotEmpty(basket.getProductInPharmacies())) {
                for (ProductInfoForPreOrder productInfoForPreOrder : basket.getProductInPharmacies()) {
                    productInfoForPreOrder.generateSumPrice(individualBonuses, basket.getProfileCard());
                }
                basket.calculateTotalPrice();
                preOrders_.add(basket);
            }
        }
        return preOrders_;
    }

    /**
     * Only the first order is priced; sortByState supplies at most one.
     */
    private ObservableSource applyBonuses(List<PreOrderInfo> preOrders) throws Exception {
        PreOrderInfo basket = (PreOrderInfo) CollectionUtils.firstOrNull(preOrders);
        return fetchBonuses(basket)
                .flatMap(bonuses -> applyBonusesAsync(basket, bonuses));
    }

    /**
     * Same steps as applyBonusesToOrder, used for the in-stock order.
     */
    private static List<PreOrderInfo> applyBonusesToOrderAlt(PreOrderInfo basket, IndividualBonuses individualBonuses) throws Exception {
        List<PreOrderInfo> preOrders_ = new ArrayList<>();
        if (basket != null) {
            if (CollectionUtils.isNotEmpty(basket.getProductInPharmacies())) {
                for (ProductInfoForPreOrder productInfoForPreOrder : basket.getProductInPharmacies()) {
                    productInfoForPreOrder.generateSumPrice(individualBonuses, basket.getProfileCard());
                }
                basket.calculateTotalPrice();
                preOrders_.add(basket);
            }
        }
        return preOrders_;
    }

    private ObservableSource applyBonusesInStock(List<PreOrderInfo> preOrders) throws Exception {
        PreOrderInfo preOrder = (PreOrderInfo) CollectionUtils.firstOrNull(preOrders);
        return fetchBonuses(preOrder)
                .flatMap(bonuses -> applyBonusesToOrderAsync(preOrder, bonuses));
    }

    /**
     * Bonuses for the first order are fetched here, then applyBonusesToPairFlow fetches those for
     * the last order, so the two requests run one after the other.
     */
    private ObservableSource applyBonusesWithPair(List<PreOrderInfo> preOrders) throws Exception {
        PreOrderInfo basket1 = (PreOrderInfo) CollectionUtils.firstOrNull(preOrders);
        return fetchBonuses(basket1)
                .flatMap(individualBonuses1 -> applyBonusesToPairFlow(preOrders, basket1, individualBonuses1));
    }

    /**
     * Each order is priced with its own bonuses and profile card and added only if it has items.
     */
    private static List<PreOrderInfo> applyBonusesToPair(PreOrderInfo basket, IndividualBonuses individualBonuses,
                                                         PreOrderInfo preOrderAdd, IndividualBonuses individualBonusesAdd) throws Exception {
        List<PreOrderInfo> preOrders_ = new ArrayList<>();
        if (basket != null) {
            if (CollectionUtils.isNotEmpty(basket.getProductInPharmacies())) {
                for (ProductInfoForPreOrder productInfoForPreOrder : basket.getProductInPharmacies()) {
                    productInfoForPreOrder.generateSumPrice(individualBonuses, basket.getProfileCard());
                }
                basket.calculateTotalPrice();
                preOrders_.add(basket);
            }
        }
        // When the list held one entry, first and last are the same object; the identity check
        // keeps it from being priced and added twice.
        if (preOrderAdd != null && preOrderAdd != basket) {
            if (CollectionUtils.isNotEmpty(preOrderAdd.getProductInPharmacies())) {
                for (ProductInfoForPreOrder productInfoForPreOrder : preOrderAdd.getProductInPharmacies()) {
                    productInfoForPreOrder.generateSumPrice(individualBonusesAdd, preOrderAdd.getProfileCard());
                }
                preOrderAdd.calculateTotalPrice();
                preOrders_.add(preOrderAdd);
            }
        }
        return preOrders_;
    }

    private ObservableSource applyBonusesToPairFlow(List<PreOrderInfo> preOrders,
                                        PreOrderInfo basket1,
                                        IndividualBonuses individualBonuses1) throws Exception {
        // lastOrNull is the out-of-stock order when both were built, or the same object as basket1
        // when only one was.
        PreOrderInfo basket2 = (PreOrderInfo) CollectionUtils.lastOrNull(preOrders);
        return fetchBonuses(basket2)
                .flatMap(individualBonuses2 ->
                        applyBonusesToPairAsync(basket1, individualBonuses1, basket2, individualBonuses2)
                );
    }

    /**
     * Keeps every item with stock above 0 at min(basket, stock). Example: basket 5 with stock 3
     * gives 3, and basket 2 with stock 3 gives 2. Items without stock are left to
     * buildUnavailableOrder.
     */
    private static List<PreOrderInfo> buildInStockOrders(PreOrderInfo basket) throws Exception {
        List<PreOrderInfo> preOrders = new ArrayList<>();
        List<ProductInfo> products = new ArrayList<>();
        LongSparseArray<Integer> countProducts = new LongSparseArray<>();
        List<ProductStockInPharmacy> stockProducts = new ArrayList<>();
        for (ProductInfoForPreOrder productPreOrder : basket.getProductInPharmacies()) {
            if (productPreOrder.getCountInStock() > 0) {
                products.add(productPreOrder);
                countProducts.put(productPreOrder.getId(),
                        Math.min(productPreOrder.getCountInBasket(), productPreOrder.getCountInStock()));
                stockProducts.add(new ProductStockInPharmacy(productPreOrder.getId(), null,
                        productPreOrder.getCountInStock(), null, null, null,
                        productPreOrder.isNotForOrderInPharmacy()));
            }
        }

        PreOrderInfo.Builder builder = new PreOrderInfo.Builder()
                .setPharmacyInfo(basket.getPharmacyInfo())
                .setProducts(products)
                .setCountProductInBasket(countProducts)
                .setProfileCard(basket.getProfileCard())
                .setStockProductsInPharmacies(stockProducts);
        PreOrderInfo preOrder = builder.create();
        // create() may yield null, which leaves the list empty.
        if (preOrder != null) {
            preOrders.add(preOrder);
        }
        return preOrders;
    }

    private SingleSource mergeInStockOrders(List<PreOrderInfo> preOrders,
                                                         PreOrderInfo basket,
                                                         List<PreOrderInfo> inStock) throws Exception {
        // In-stock orders go in before the out-of-stock ones, so they stay first and last.
        preOrders.addAll(inStock);
        return buildOutOfStockOrders(basket)
                .map(outOfStockOrders -> {
                    preOrders.addAll(outOfStockOrders);
                    return preOrders;
                });
    }

    /**
     * Sorts the basket's own product list in place and returns the basket as a one-element list; a
     * null basket gives an empty list.
     */
    private Single<List<PreOrderInfo>> sortByState(PreOrderInfo basket) {
        List<PreOrderInfo> preOrders = new ArrayList<>();
        if (basket != null) {
            Collections.sort(basket.getProductInPharmacies(), (item1, item2) -> compareByStateOrder(item1, item2));
            preOrders.add(basket);
        }
        return Single.fromCallable(() -> identityList(preOrders));
    }

    /**
     * Each call reads the city id anew and sends one bonus request.
     */
    private Observable<IndividualBonuses> fetchBonuses(PreOrderInfo basket) {
        return cityRepository.observeCityId()
                .flatMapObservable(cityId -> createBonusBasket(basket, cityId));
    }

    /**
     * The split is computed on the background scheduler when subscribed.
     */
    private Single<List<PreOrderInfo>> inStockOrders(PreOrderInfo basket) {
        return Single.fromCallable(() -> buildInStockOrders(basket))
                .subscribeOn(SchedulerProvider.background());

    }

    /**
     * zip hands the three results to BasketInputs in order: in-stock, whole sorted basket, then
     * the in-stock and additional pair; it emits only once all three have emitted.
     */
    public Observable<BasketInputs<List<PreOrderInfo>, List<PreOrderInfo>, List<PreOrderInfo>>> loadOrderGroups(PreOrderInfo basket) {
        return Observable.zip(loadInStockOrders(basket), loadSortedOrders(basket), loadAdditionalOrders(basket),
                BasketInputs::new)
                .subscribeOn(SchedulerProvider.background());
    }

    public Single<List<PreOrderInfo>> buildOutOfStockOrders(PreOrderInfo basket) {
        List<PreOrderInfo> preOrders = new ArrayList<>();
        return Single.fromCallable(() -> buildUnavailableOrder(basket, preOrders))
                .subscribeOn(SchedulerProvider.background());
    }

    public Observable<List<PreOrderInfo>> loadSortedOrders(PreOrderInfo basket) {
        return sortByState(basket)
                .flatMapObservable(this::applyBonuses);
    }

    public Observable<List<PreOrderInfo>> loadInStockOrders(PreOrderInfo basket) {
        return inStockOrders(basket)
                .flatMapObservable(this::applyBonusesInStock);
    }

    public Observable<List<PreOrderInfo>> loadAdditionalOrders(PreOrderInfo basket) {
        return loadSupplementaryOrders(basket)
                .flatMapObservable(this::applyBonusesWithPair);
    }

    /**
     * Compares state orders as strings, so an order of 10 sorts before 2 because '1' precedes '2'.
     */
    private static int compareByStateOrder(ProductInfoForPreOrder left, ProductInfoForPreOrder right) {
        return String.valueOf(left.getStateItem().getOrder()).compareTo(String.valueOf(right.getStateItem().getOrder()));
    }

    private static List<PreOrderInfo> identityList(List<PreOrderInfo> value) throws Exception {
        return value;
    }

    /**
     * Same ordering as compareByStateOrder, used for the out-of-stock order.
     */
    private static int compareByStateOrderAlt(ProductInfoForPreOrder left, ProductInfoForPreOrder right) {
        return String.valueOf(left.getStateItem().getOrder()).compareTo(String.valueOf(right.getStateItem().getOrder()));
    }

    private static ObservableSource applyBonusesAsync(PreOrderInfo basket, IndividualBonuses bonuses) throws Exception {
        return Observable.fromCallable(() -> applyBonusesToOrder(basket, bonuses));
    }

    private static ObservableSource applyBonusesToOrderAsync(PreOrderInfo basket, IndividualBonuses bonuses) throws Exception {
        return Observable.fromCallable(() -> applyBonusesToOrderAlt(basket, bonuses));
    }

    private static ObservableSource applyBonusesToPairAsync(PreOrderInfo basket1,
                                                IndividualBonuses individualBonuses1,
                                                PreOrderInfo basket2,
                                                IndividualBonuses individualBonuses2) throws Exception {
        return Observable.fromCallable(() -> applyBonusesToPair(basket1, individualBonuses1, basket2, individualBonuses2));
    }

    /**
     * Reads the stored loyalty info on the background scheduler.
     */
    public Single<LoyalInfoModel> getLoyalInfo() {
        return loyaltyRepository.getStoredLoyalInfo().subscribeOn(SchedulerProvider.background());
    }
}

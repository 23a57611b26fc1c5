/*
 * Builds a PreOrderInfo for checkout and prices it with individual bonuses. createPreOrder zips
 * the pharmacies for the checkout id, the basket products for the current city and the basket
 * counts, builds the order, and then applies bonuses. createPreOrderSingle takes products and
 * counts from CheckoutData instead of the basket. Both paths fail with NetworkException when no
 * pharmacy is found. calculateBonuses sends the pharmacy id, each product id with its basket
 * count, and the city id. With the names as they stand, pharmacyRepository is the OrderRepository,
 * settingsRepository the PharmacyRepository, profileRepository the CityRepository and
 * cityRepository the ProductRepository.
 */
package app.basket;

import android.util.LongSparseArray;

import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.DataForBonusesBasket;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket;
import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.product.IndividualBonuses;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductInfoForPreOrder;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.error2.NetworkException;
import app.error2.ServerException;

import app.util.CollectionUtils;

import checkout2.CheckoutData;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;

// PreOrderService handles the creation and management of pharmacy orders and bonuses
public class PreOrderService {
    private final OrderRepository pharmacyRepository;
    private final BasketRepository basketRepository;
    private final PharmacyRepository settingsRepository;
    private final CityRepository profileRepository;
    private final ProductRepository cityRepository;

    public PreOrderService(OrderRepository pharmacyRepository, BasketRepository basketRepository,
                           PharmacyRepository settingsRepository, CityRepository profileRepository,
                           ProductRepository cityRepository) {
        this.pharmacyRepository = pharmacyRepository;
        this.basketRepository = basketRepository;
        this.settingsRepository = settingsRepository;
        this.profileRepository = profileRepository;
        this.cityRepository = cityRepository;
    }

    public Observable<IndividualBonuses> calculateBonuses(PreOrderInfo preOrderInfo) {
        // The city id is resolved on each subscription before the bonus request is built.
        return profileRepository.observeCityId()
                .flatMapObservable(cityId -> buildBonusesBasket(preOrderInfo, cityId));
    }

    public Observable<CreateOrderResponse> createOrder(PreOrderInfo preOrderInfo) {
        return pharmacyRepository.createOrder(preOrderInfo, false);
    }

    public Single<PreOrderInfo> createPreOrder(CheckoutData checkoutData) {
        // A null checkout fails at once with ServerException, before any repository is called.
        if (checkoutData == null) {
            return Single.error(new ServerException());
        }

        // The pharmacy request carries only the checkout id; its first two arguments are null.
        final PharmacyRequest cacheRequest = new PharmacyRequest(null, null, checkoutData.getId());

        Single<List<PharmacyInfo>> pharmaciesSingle = settingsRepository.getPharmacies(cacheRequest)
                .single(Collections.emptyList())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        Single<List<ProductInfo>> productSingle = loadPharmacyProducts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());

        // Basket counts are keyed by product id.
        Single<LongSparseArray<Integer>> countSingle = basketRepository.observeCounts();

        return Single.zip(
                pharmaciesSingle,
                productSingle,
                countSingle,
                (pharmacyList, products, counts) -> buildPreOrder(checkoutData, pharmacyList, products, counts))
                .flatMap(preOrder -> applyBonusesToOrder(checkoutData, preOrder))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Observable<PreOrderInfo> createPreOrderSingle(CheckoutData checkoutData) {
        // This path also needs a non-null product on the checkout data.
        if (checkoutData == null || checkoutData.getProduct() == null) {
            return Observable.error(new ServerException());
        }

        final PharmacyRequest cacheRequest = new PharmacyRequest(null, null, checkoutData.getId());

        // Each emission from getPharmacies builds and prices a separate order, so this Observable
        // may emit more than once.
        return settingsRepository.getPharmacies(cacheRequest)
                .map(pharmacyList -> buildPreOrderFromRequest(checkoutData, pharmacyList))
                .flatMapSingle(preOrderInfo -> applyBonusesAsync(checkoutData, preOrderInfo))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Single<Boolean> observeBasketReady() {
        // Clears the basket through the repository and passes on its Boolean result.
        return basketRepository.clearBasket();
    }

    private Single<List<ProductInfo>> loadPharmacyProducts() {
        // Runs in sequence: city id, then the basket's product ids, then a product fetch for that
        // city.
        return profileRepository.observeCityId()
                .flatMap(this::loadPharmacyProductsForCity);
    }

    private SingleSource loadPharmacyProductsForCity(Long cityId) throws Exception {
        return basketRepository.observeProductIds()
                .flatMap(productIds -> loadProductsForCity(cityId, productIds));
    }

    private SingleSource loadProductsForCity(Long cityId, List<Long> productIds) throws Exception {
        return cityRepository.fetchProductsByIds(productIds, cityId)
                .single(new ArrayList<>());
    }

    private ObservableSource buildBonusesBasket(PreOrderInfo preOrderInfo, Long cityId) throws Exception {
        DataForBonusesBasket data = new DataForBonusesBasket();
        // The pharmacy id is set only when a pharmacy is present, and items only when there are
        // also products; the city id is always set. For example, two products with counts 2 and 1
        // give two items carrying those counts.
        if (preOrderInfo != null && preOrderInfo.getPharmacyInfo() != null) {
            data.setPharmacyId(preOrderInfo.getPharmacyInfo().getId());
        }
        if (preOrderInfo != null && preOrderInfo.getPharmacyInfo() != null
                && CollectionUtils.isNotEmpty(preOrderInfo.getProductInPharmacies())) {
            List<ProductInfoForBonusesBasket> productInfos = new ArrayList<>();
            for (ProductInfoForPreOrder product : preOrderInfo.getProductInPharmacies()) {
                productInfos.add(new ProductInfoForBonusesBasket(product.getId(), product.getCountInBasket()));
            }
            data.setItems(productInfos);
        }
        data.setCityId(cityId);
        return basketRepository.fetchIndividualBonuses(data);
    }

    private SingleSource applyBonusesToOrder(CheckoutData checkoutData, PreOrderInfo preOrderInfo) throws Exception {
        return calculateBonuses(preOrderInfo)
                .single(new IndividualBonuses())
                .map(bonuses -> applyBonuses(preOrderInfo, checkoutData, bonuses));
    }

    private SingleSource applyBonusesAsync(CheckoutData checkoutData, PreOrderInfo preOrderInfo) throws Exception {
        return calculateBonuses(preOrderInfo)
                .single(new IndividualBonuses())
                .map(bonuses -> applyBonusesCopy(preOrderInfo, checkoutData, bonuses));
    }

    private static PreOrderInfo buildPreOrder(CheckoutData checkoutData, List<PharmacyInfo> pharmacyList,
                                              List<ProductInfo> products, LongSparseArray<Integer> counts) throws Exception {
        // Only the first pharmacy is used, and an empty list fails with NetworkException.
        PharmacyInfo pharmacyInfo = CollectionUtils.firstOrNull(pharmacyList);
        if (pharmacyInfo == null) {
            throw new NetworkException();
        }
        return new PreOrderInfo.BuilderDelivery()
                .setCountProductInBasket(counts)
                .setProductInfoList(products)
                .setDeliveryInfo(checkoutData.getDeliveryAddress())
                .setPharmacyInfo(pharmacyInfo)
                .setProfileForOrder(checkoutData.getProfile())
                .setDeliveryTimeStart(checkoutData.getPhone())
                .setDeliveryTimeEnd(checkoutData.getComment())
                .create();
    }

    private static PreOrderInfo buildPreOrderFromRequest(CheckoutData checkoutData, List<PharmacyInfo> pharmacyList) throws Exception {
        PharmacyInfo pharmacyInfo = CollectionUtils.firstOrNull(pharmacyList);
        if (pharmacyInfo == null) {
            throw new NetworkException();
        }
        return new PreOrderInfo.BuilderDelivery()
                .setCountProductInBasket(checkoutData.getProductCounts())
                .setProductInfoList(checkoutData.getProducts())
                .setDeliveryInfo(checkoutData.getDeliveryAddress())
                .setPharmacyInfo(pharmacyInfo)
                .setProfileForOrder(checkoutData.getProfile())
                .setDeliveryTimeStart(checkoutData.getPhone())
                .setDeliveryTimeEnd(checkoutData.getComment())
                .create();
    }

    private static PreOrderInfo applyBonuses(PreOrderInfo preOrderInfo, CheckoutData checkoutData,
                                             IndividualBonuses individualBonuses) throws Exception {
        // The delivery cost is overwritten only when the bonuses supply one.
        if (individualBonuses.getDeliveryCost() != null) {
            preOrderInfo.setDeliveryCost(individualBonuses.getDeliveryCost().longValue());
        }
        // Every product is priced before calculateTotalPrice sums them. With no products the total
        // is not recalculated, but delivery is still added below.
        if (CollectionUtils.isNotEmpty(preOrderInfo.getProductInPharmacies())) {
            for (ProductInfoForPreOrder product : preOrderInfo.getProductInPharmacies()) {
                product.generateSumPrice(individualBonuses, checkoutData.getProfileCard());
            }
            preOrderInfo.calculateTotalPrice();
        }
        // Delivery is added after the product total, so it is part of the final price.
        preOrderInfo.addDeliveryToTotalPrice();
        return preOrderInfo;
    }

    /**
     * Performs the same steps as applyBonuses and serves the createPreOrderSingle path.
     */
    private static PreOrderInfo applyBonusesCopy(PreOrderInfo preOrderInfo, CheckoutData checkoutData,
                                                 IndividualBonuses individualBonuses) throws Exception {
        if (individualBonuses.getDeliveryCost() != null) {
            preOrderInfo.setDeliveryCost(individualBonuses.getDeliveryCost().longValue());
        }
        if (CollectionUtils.isNotEmpty(preOrderInfo.getProductInPharmacies())) {
            for (ProductInfoForPreOrder product : preOrderInfo.getProductInPharmacies()) {
                product.generateSumPrice(individualBonuses, checkoutData.getProfileCard());
            }
            preOrderInfo.calculateTotalPrice();
        }
        preOrderInfo.addDeliveryToTotalPrice();
        return preOrderInfo;
    }
}

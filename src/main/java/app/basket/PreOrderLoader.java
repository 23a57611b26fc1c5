/*
 * Builds the basket's pre-orders, one per pharmacy that stocks the basket's products in the
 * current city. loadPreOrders drives a chain: basket short products, then city id, then a stock
 * request, then basket product ids. At the end, a zip of full product data, loyalty card and
 * per-product counts is turned into PreOrderInfo objects by buildPreOrders. Empty lists at the
 * short-product, pharmacy and product-id steps stop the chain without emitting. The city id is
 * read twice, once for the stock request and once for fetching product details.
 */
package app.basket;

import android.util.LongSparseArray;

import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyWithProductInStockRequest;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PlaceForPharmacyRequest;

import app.model.DaySlots;
import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;
import app.util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import app.rx.SchedulerProvider;

public class PreOrderLoader {
    private final BasketRepository pharmacyRepository;
    private final ProductRepository stockRepository;
    private final CityRepository userRepository;
    private final ProfileRepository profileRepository;
    private final PharmacyRepository requestApi;

    public PreOrderLoader(BasketRepository pharmacyRepository,
                          ProductRepository stockRepository,
                          CityRepository userRepository,
                          ProfileRepository profileRepository,
                          PharmacyRepository requestApi) {
        this.pharmacyRepository = pharmacyRepository;
        this.stockRepository = stockRepository;
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
        this.requestApi = requestApi;
    }

    private Observable<List<PreOrderInfo>> loadPharmacyPreOrders(List<PharmacyInfo> pharmacyInfos) {
        return pharmacyRepository
                .observeProductIds()
                .filter(CollectionUtils::isNotEmpty)
                .flatMapObservable(ids -> zipPreOrders(pharmacyInfos, ids))
                .subscribeOn(SchedulerProvider.io());
    }

    private Observable<List<ProductInfo>> loadProductsForPreOrder(List<Long> ids) {
        return userRepository
                .observeCityId()
                .flatMapObservable(cityId -> requestStock(ids, cityId))
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Argument order here is pharmacies, products, profileCard, counts, and the zip lambda in
     * zipPreOrders must keep that order; with raw List types, swapping two list arguments would
     * still compile. Elements that are not PharmacyInfo fail the cast, and null builder results
     * are skipped.
     */
    private static List buildPreOrders(List pharmacies, List products, ProfileCard profileCard, LongSparseArray counts) throws Exception {
        List preOrders = new ArrayList();

        if (CollectionUtils.isNotEmpty(pharmacies)) {
            for (Object object : pharmacies) {
                var model = (PharmacyInfo) object;
                PreOrderInfo preOrder = new PreOrderInfo.Builder()
                        .setPharmacyInfo(model)
                        .setProducts(products)
                        .setCountProductInBasket(counts)
                        .setProfileCard(profileCard)
                        .setStockProductsInPharmacies(model.getProductsStockInPharmacy())
                        .create();
                if (preOrder != null) {
                    preOrders.add(preOrder);
                }
            }
        }

        return preOrders;
    }

    private ObservableSource zipPreOrders(List pharmacies, List<Long> productIds) throws Exception {
        // Observable.zip pairs the nth emission of each source. A list is produced only after
        // products, loyalty card and counts have each emitted, and the stream ends when the
        // shortest source ends.
        return Observable.zip(
                loadProductsForPreOrder(productIds),
                profileRepository.getLoyalCard(),
                pharmacyRepository.observeCounts().toObservable(),
                (products, profileCard, counts) -> buildPreOrders(pharmacies, products, profileCard, counts)
        );
    }

    private ObservableSource loadStockByRequest(List products, Long cityId) throws Exception {
        // false and the ORDER place distinguish this basket request from the product-screen
        // request in ProductDetailsInteractor, which passes true and PRODUCT; the last argument is
        // left null.
        PharmacyWithProductInStockRequest request = requestApi.buildPharmacyWithProductInStockRequest(
                cityId,
                false,
                PlaceForPharmacyRequest.ORDER.getPlace(),
                products,
                null);

        return requestApi.getPharmaciesInStock(request)
                .filter(CollectionUtils::isNotEmpty)
                .flatMap(this::loadPharmacyPreOrders);
    }

    private ObservableSource loadPharmacyStock(List products) throws Exception {
        return userRepository
                .observeCityId()
                .flatMapObservable(id -> loadStockByRequest(products, id));
    }

    /**
     * Only the io subscription is added; the list is passed through as the repository returns it.
     */
    public Single<List<DaySlots>> loadAvailableRegions() {
        return userRepository.observeCityList().subscribeOn(SchedulerProvider.io());
    }

    public Observable<List<PreOrderInfo>> loadPreOrders() {
        return pharmacyRepository
                .observeShortProducts()
                .filter(CollectionUtils::isNotEmpty)
                .flatMapObservable(this::loadPharmacyStock)
                .subscribeOn(SchedulerProvider.io());
    }

    private ObservableSource requestStock(List ids, Long cityId) throws Exception {
        return stockRepository.fetchProductsByIds(ids, cityId);
    }

    /**
     * Unlike the other public methods here, no scheduler is applied, so threading is whatever
     * observeCityName itself uses.
     */
    public Single<String> getCurrentCityName() {
        return userRepository.observeCityName();
    }
}

/*
 * Assembles everything a product screen shows for the current city. getProductDetails reads the
 * city id, fetches the full product DTO, then zips eight sources into one ProductDetails through
 * buildProductInfo. Those sources are reviews, review totals, term prices, attribute filters,
 * recommended and replacement products, the saved flag and stored loyalty info. Other public
 * methods serve single sections: pharmacy stock for a basket, description, review and question
 * pages, and pass-through flags and availability pairs. getProductDetails and
 * getPharmacyStockForBasket subscribe on the io scheduler; the other public methods add no
 * scheduler.
 */
package app.basket;

import android.util.Pair;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.ShortBasketProduct;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PlaceForPharmacyRequest;
import com.renrevia.sklad.data.remote.dto.product.DescriptionDto;
import com.renrevia.sklad.data.remote.dto.product.FullProductInfoDto;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;

import app.dto.SectionInfo;
import app.mapper.ProductMapper;
import app.model.ReviewsTotalEntity;
import app.repository.CityRepository;
import app.repository.PharmacyRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;
import app.util.CollectionUtils;

import product.ProductDetails;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.rx.SchedulerProvider;

public class ProductDetailsInteractor {
    private final ProductRepository productRepository;
    private final PharmacyRepository pharmacyRepository;
    private final CityRepository userRepository;
    private final ProfileRepository profileRepository;

    public ProductDetailsInteractor(ProductRepository productRepository,
                                    PharmacyRepository pharmacyRepository,
                                    CityRepository userRepository,
                                    ProfileRepository profileRepository) {
        this.productRepository = productRepository;
        this.pharmacyRepository = pharmacyRepository;
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
    }

    /**
     * Parsing runs inside fromCallable, so it happens on subscription on the io scheduler. Any
     * exception from the mapper arrives as onError instead of being thrown to the caller.
     */
    private Observable<List<FilterAttributeType>> loadProductAttributes(FullProductInfoDto dto) {
        return Observable
                .fromCallable(() -> parseAttributes(dto))
                .flatMap(this::loadAttributeFilters)
                .subscribeOn(SchedulerProvider.io());
    }

    private Observable<ProductDetails> loadProductDetails(long cityId, long productId, int storeCount) {
        return productRepository
                .fetchFullProduct(cityId, productId)
                .flatMap(dto -> loadProductFullDetails(productId, cityId, dto))
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * When the parsed property map is empty, no property-type request is made and an empty list is
     * emitted, so the zip in loadProductFullDetails still receives its fourth value. A non-empty
     * map is combined with the fetched property types by the mapper.
     */
    private ObservableSource loadAttributeFilters(Map map) throws Exception {
        return CollectionUtils.isMapNotEmpty(map)
                ? productRepository.fetchTypePropertyTypes().subscribeOn(SchedulerProvider.io()).map(it -> mapProductsToPharmacies(map, it))
                : Observable.fromCallable(ArrayList::new);
    }

    /**
     * Term prices decide the final price. With three entries, the first is applied to the product
     * info and all three are stored on the details. With exactly one, it is applied but none are
     * stored, and with none the mapped price stays. The result of applyTermPrice replaces
     * productFullInfo, so whatever the mapper returns is what the details carry.
     */
    private ProductDetails buildProductInfo(FullProductInfoDto productDataDto,
                                            List reviews,
                                            ReviewsTotalEntity reviewsTotal,
                                            List termPrices,
                                            List attributes,
                                            List recommendedProducts,
                                            List replacementProducts,
                                            Boolean authorized,
                                            LoyalInfoModel loyalInfoModel) throws Exception {
        ProductFullInfo productFullInfo = ProductMapper.toProductFullInfo(productDataDto);
        productFullInfo.setAttributes(attributes);
        productFullInfo.setReviewsTotal(reviewsTotal);
        productFullInfo.setRatings(reviews);
        productFullInfo.setAuthorize(authorized);
        productFullInfo.setLoyalInfoModel(loyalInfoModel);

        ProductDetails productDetails = new ProductDetails();
        if (CollectionUtils.isNotEmpty(termPrices)) {
            productFullInfo = applyTermPrice(productFullInfo, (ProductTermPriceDto) termPrices.get(0));
            if (termPrices.size() > 1) {
                productDetails.setTermPrices(termPrices);
            }
        }

        productDetails.setRecommendedProducts(recommendedProducts);
        productDetails.setReplacementProducts(replacementProducts);
        productDetails.setProductInfo(productFullInfo);

        return productDetails;
    }

    private ObservableSource loadProductFullDetails(long productId, long cityId, FullProductInfoDto dto) throws Exception {
        // Lambda parameters map to sources by position: rates become reviews, extras become
        // reviewsTotal, and so on. Several inputs are raw Lists, so reordering sources or
        // arguments can compile and silently put data in the wrong field. Because zip needs one
        // item from each source, no ProductDetails is emitted if any of the eight completes empty,
        // and any error fails the whole result.
        return Observable.zip(
                productRepository.fetchProductRates(productId),
                productRepository.fetchProductExtras(productId),
                productRepository.fetchTermPrices(cityId, productId, true),
                loadProductAttributes(dto),
                productRepository.fetchProductsByIdsAlt(dto.getRecommendProductId(), cityId),
                productRepository.fetchProductsByIdsAlt(dto.getReplacementsProductId(), cityId),
                profileRepository.observeSavedFlag().toObservable(),
                profileRepository.getStoredLoyalInfo().toObservable(),
                (reviewsWrapper, reviewsTotal, list, filters, recommends, similar, authorized, loyalInfo) ->
                        buildProductInfo(dto, reviewsWrapper, reviewsTotal, list, filters, recommends, similar, authorized, loyalInfo)

        );
    }

    private ObservableSource loadPharmacyStockForProduct(List products, Long cityId) throws Exception {
        // Unlike the basket pre-order request, the flag is true and the place is PRODUCT; empty
        // pharmacy lists are passed through rather than filtered out.
        return pharmacyRepository.getPharmaciesInStock(pharmacyRepository.buildPharmacyWithProductInStockRequest(
                cityId,
                true,
                PlaceForPharmacyRequest.PRODUCT.getPlace(),
                products,
                null));
    }

    public Observable<ProductDetails> getProductDetails(long productId, int storeCount) {
        return userRepository
                .observeCityId()
                .flatMapObservable(cityId -> loadProductDetailsForUser(productId, storeCount, cityId))
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<List<PharmacyInfo>> getPharmacyStockForBasket(List<ShortBasketProduct> shortProducts) {
        return userRepository.observeCityId().flatMapObservable(cityId ->
                loadPharmacyStockForProduct(shortProducts, cityId))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<String> getDescription(long productId) {
        // Only the first description emission is used; if the source completes without one,
        // firstOrError fails with NoSuchElementException.
        return productRepository.fetchProductDescriptions(productId)
                .map(DescriptionDto::getFormatedDescription)
                .firstOrError();
    }

    public Single<SectionInfo> getProductReviews(long productId) {
        return userRepository.observeCityId().flatMap(it -> loadReviewsPage(productId, it));
    }

    public Single<SectionInfo> getProductQuestions(long productId) {
        return userRepository.observeCityId().flatMap(it -> loadQuestionsPage(productId, it));
    }

    /**
     * Reviews and questions use the same repository call and differ only in the third argument: 1
     * here and null in loadQuestionsPage.
     */
    private SingleSource loadReviewsPage(long productId, Long cityId) throws Exception {
        return productRepository
                .fetchOrderInfo(productId, cityId, 1);
    }

    private SingleSource loadQuestionsPage(long productId, Long cityId) throws Exception {
        return productRepository
                .fetchOrderInfo(productId, cityId, null);
    }

    /**
     * parseAttributes builds the property map that drives the filter step. mapProductsToPharmacies
     * hands the fetched types and that map to ProductMapper, list first and map second.
     */
    private static Map parseAttributes(FullProductInfoDto dto) throws Exception {
        return ProductMapper.buildPropertyValuesMap(dto);
    }

    private static List mapProductsToPharmacies(Map map, List list) throws Exception {
        return ProductMapper.buildFilterAttributeTypes(list, map);
    }

    private ObservableSource loadProductDetailsForUser(long productId, int storeCount, Long cityId) throws Exception {
        return this.loadProductDetails(cityId, productId, storeCount);
    }

    /**
     * This method and the five below return the repository's Completable or Single as is, adding
     * no mapping or scheduler.
     */
    public Completable getPriceAlerts() {
        return productRepository.disableOnboardingFlag();
    }

    public Completable getNotifications() {
        return productRepository.disableSearchFlag();
    }

    public Completable getCompareStatus() {
        return productRepository.disableFilterFlag();
    }

    /**
     * Also used by buildProductInfo for the first term price; the result comes straight from
     * ProductMapper.applyTermPrice.
     */
    public ProductFullInfo applyTermPrice(ProductFullInfo info, ProductTermPriceDto dto) {
        return ProductMapper.applyTermPrice(info, dto);
    }

    public Single<Pair<Long, Boolean>> getCityAvailability() {
        return productRepository.observeStateOne();
    }

    public Single<Pair<Long, Boolean>> getDeliveryAvailability() {
        return productRepository.observeStateTwo();
    }

    public Single<Pair<Long, Boolean>> getPickupAvailability() {
        return productRepository.observeStateThree();
    }
}

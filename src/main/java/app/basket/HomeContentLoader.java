/*
 * Loads the data for a home screen: for the current city it combines banner lists, several product
 * groups, recently watched products and ad creatives into one catalog. It also exposes single
 * lookups for the saved-cart flag, the region name, icon banners and purchase history.
 */
package app.basket;

import app.basket2.PreferencesHelper;
import app.basket2.UserPrefs;

import app.eshop.ads.AdsManager;
import app.eshop.ads.CreativeScreen;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.banner.ListBannerType;

import app.catalog2.ProductCatalog;

import app.purchasehistory.PurchaseHistoryEntity;

import app.repository.BannerOffersLoader;
import app.repository.CityRepository;
import app.repository.OrderRepository;
import app.repository.ProductRepository;
import app.repository.ProfileRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.List;

import app.util.CollectionUtils;

public class HomeContentLoader {

    private final ProductRepository productApi;
    private final BannerOffersLoader bannerApi;
    private final UserPrefs settings;
    private final CityRepository profileApi;
    private final OrderRepository pharmacyApi;
    private final ProfileRepository cartApi;
    private final AdsManager bannerStore;

    public HomeContentLoader(ProductRepository productApi, BannerOffersLoader bannerApi,
                             CityRepository profileApi, OrderRepository pharmacyApi,
                             ProfileRepository cartApi, AdsManager bannerStore) {
        this.productApi = productApi;
        this.bannerApi = bannerApi;
        // User preferences come from the shared singleton, not from the constructor.
        this.settings = UserPrefs.getInstance();
        this.profileApi = profileApi;
        this.pharmacyApi = pharmacyApi;
        this.cartApi = cartApi;
        this.bannerStore = bannerStore;
    }

    public Observable<ProductCatalog> getHomeContent() {
        // Reads the city id once and emits a catalog each time all the zipped section streams have
        // emitted.
        return profileApi.observeCityId()
                .flatMapObservable(cityId -> loadHomeSections(cityId));
    }

    public Single<Boolean> checkCartStatus() {
        return cartApi.observeSavedFlag();
    }

    public String getRegionName() {
        return settings.getCityFullName();
    }

    public Observable<List<BaseOffer>> loadIconBanners() {
        return bannerApi.loadOffers(ListBannerType.ICONS);
    }

    public Observable<PurchaseHistoryEntity> loadPharmacies() {
        // Delegates to getPaymentOptionsByFlags with both flags false.
        return pharmacyApi.getPaymentOptionsByFlags(false, false);
    }

    private ObservableSource loadHomeSections(Long cityId) {
        // Zip waits for one item from each of the eight sources and fails if any of them fails.
        // The product groups are capped at 20, 20 and 200 items, and the watched products come
        // from stored ids.
        return Observable.zip(
                bannerApi.loadOffers(ListBannerType.TOP),
                bannerApi.loadOffers(ListBannerType.BRANDS),
                bannerApi.loadOffers(ListBannerType.BOTTOM),
                productApi.fetchGroupProducts(CollectionUtils.listOf(GroupProduct.LAST_BUY), cityId, 20),
                productApi.fetchGroupProducts(CollectionUtils.listOf(GroupProduct.SPECIAL_OFFERS), cityId, 20),
                productApi.fetchGroupProducts(CollectionUtils.listOf(GroupProduct.APRIL_OFFERS), cityId, 200),
                productApi.fetchProductsByIds(PreferencesHelper.getWatchedProductIds(), cityId),
                bannerStore.getCreativeQueries(CreativeScreen.MAIN, null),
                HomeContentLoader::combineHomeSections
        );
    }

    /**
     * Arguments arrive by position, not by name: the second receives the BRANDS offers, the third
     * the BOTTOM offers, then come the LAST_BUY, SPECIAL_OFFERS and APRIL_OFFERS products, the
     * watched products and the creatives.
     */
    private static ProductCatalog combineHomeSections(List<BaseOffer> topOffers, List<BaseOffer> bottomOffers,
                                                      List<BaseOffer> bottomOfferFallback, List<ProductInfo> recommendedProducts,
                                                      List<ProductInfo> specialOfferProducts, List<ProductInfo> aprilOfferProducts,
                                                      List<ProductInfo> relatedProducts, List<tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery> creativeOffers) {
        ProductCatalog catalog = new ProductCatalog();
        // Resulting slots: primary gets TOP, secondary BRANDS, related the watched products,
        // featured APRIL_OFFERS, viewed SPECIAL_OFFERS, bonus BOTTOM and recommended LAST_BUY.
        catalog.setPrimaryOffers(topOffers);
        catalog.setSecondaryOffers(bottomOffers);
        catalog.setRelatedProducts(relatedProducts);
        catalog.setFeaturedProducts(aprilOfferProducts);
        catalog.setViewedProducts(specialOfferProducts);
        catalog.setBonusOffers(bottomOfferFallback);
        catalog.setRecommendedProducts(recommendedProducts);
        catalog.setCreatives(creativeOffers);
        return catalog;
    }
}

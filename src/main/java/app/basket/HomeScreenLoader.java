/*
 * Builds the home screen content for the current city from stock banner offers, four product
 * groups and the categories, loaded together and combined into an OfferContent. getHomeContent
 * resolves the city id first, loadHomeContent zips the six sources, and buildHomeContent samples
 * them at random.
 */
package app.basket;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.data.remote.dto.banner.ListBannerType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import app.util.CollectionUtils;

import discount.OfferContent;

import app.repository.BannerOffersLoader;
import app.repository.CityRepository;
import app.repository.ProductRepository;

public class HomeScreenLoader {

    private final ProductRepository offerRepository;
    private final BannerOffersLoader bannerRepository;
    private final CityRepository cityStore;

    public HomeScreenLoader(ProductRepository offerRepository, BannerOffersLoader bannerRepository, CityRepository cityStore) {
        this.offerRepository = offerRepository;
        this.bannerRepository = bannerRepository;
        this.cityStore = cityStore;
    }

    /**
     * Parameters match by position, not by name. loadHomeContent passes special offers as
     * analogProducts, coupon offers as substitutes, product of the month as recommended, online
     * offers as related and categories as promotions. The loaded flag ends true only when there is
     * no offer and the merged union is empty; for example, no offers but one online product gives
     * false.
     */
    private static OfferContent buildHomeContent(List offers,
                                                  List analogProducts,
                                                  List substitutes,
                                                  List recommended,
                                                  List related,
                                                  List promotions) throws Exception {
        OfferContent homeContent = new OfferContent();
        boolean isLoaded = false;
        if (CollectionUtils.isNotEmpty(offers)) {
            homeContent.setOffer((BaseOffer) CollectionUtils.firstOrNull(CollectionUtils.randomSample(offers, 1)));
        } else {
            isLoaded = true;
        }
        homeContent.setAnalogProducts(CollectionUtils
                .randomSample(analogProducts, 5));
        homeContent.setSubstitutes(CollectionUtils
                .randomSample(substitutes, 5));
        homeContent.setRecommended(CollectionUtils
                .randomSample(recommended, 5));
        homeContent.setRelated(CollectionUtils
                .randomSample(related, 5));
        homeContent.setPromotions(promotions);
        // The union also takes getBestsellers, which this method never sets, so it adds whatever a
        // new OfferContent holds there.
        List mergedRelated = CollectionUtils
                .union(homeContent.getSubstitutes(), homeContent.getAnalogProducts(), homeContent.getRecommended(), homeContent.getRelated(), homeContent.getBestsellers());
        if (isLoaded) {
            isLoaded = CollectionUtils.isEmpty(mergedRelated);
        }
        homeContent.setPromoProducts(CollectionUtils.randomSample(mergedRelated, 5));
        homeContent.setLoaded(isLoaded);

        return homeContent;
    }

    /**
     * zip waits for one emission from every source and builds content from their n-th items, so a
     * source that completes without emitting yields no content at all.
     */
    private ObservableSource loadHomeContent(Long cityId) throws Exception {
        return Observable.zip(bannerRepository.loadOffers(ListBannerType.STOCK),
                offerRepository.fetchProductsForGroup(GroupProduct.SPECIAL_OFFERS, cityId), offerRepository.fetchProductsForGroup(GroupProduct.COUPON_OFFERS, cityId),
                offerRepository.fetchProductsForGroup(GroupProduct.PRODUCT_OF_MONTH, cityId), offerRepository.fetchProductsForGroup(GroupProduct.ONLINE_OFFERS, cityId),
                offerRepository.fetchCategories(), (offers, special, coupons, month, online, categories) -> buildHomeContent(offers, special, coupons, month, online, categories));
    }

    public Observable<OfferContent> getHomeContent() {
        return cityStore.observeCityId()
                .flatMapObservable(this::loadHomeContent);
    }
}

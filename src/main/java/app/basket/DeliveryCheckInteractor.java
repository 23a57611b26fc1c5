/*
 * Answers product-level delivery and stock questions for the city the user has selected. Each
 * public method first reads the city id from CityRepository and then switches to a request built
 * for that id. checkDelivery asks OrderRepository whether a point can be served for a product.
 * loadPreOrdersForProduct finds pharmacies stocking a single product and turns each into a
 * PreOrderInfo with the loyalty card attached, and loadTotalInfo merges profile, loyalty card and
 * city into a SessionState. The instance holds only four repositories and no mutable state.
 */
package app.basket;

import android.util.LongSparseArray;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.delivery.CheckDeliveryResponseModel;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyWithProductInStockRequest;
import com.yandex.mapkit.geometry.Point;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.OrderRepository;
import app.repository.PharmacyRepository;
import app.repository.ProfileRepository;
import app.util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import session.SessionState;

import app.rx.SchedulerProvider;

public class DeliveryCheckInteractor {
    private final CityRepository userRepository;
    private final OrderRepository deliveryRepository;
    private final ProfileRepository profileRepository;
    private final PharmacyRepository pharmacyRepository;

    public DeliveryCheckInteractor(CityRepository userRepository,
                                   OrderRepository deliveryRepository,
                                   ProfileRepository profileRepository,
                                   BasketRepository basketRepository,
                                   PharmacyRepository pharmacyRepository) {
        this.userRepository = userRepository;
        this.deliveryRepository = deliveryRepository;
        this.profileRepository = profileRepository;
        this.pharmacyRepository = pharmacyRepository;
    }

    /**
     * Emits one pre-order list per loyalty card the repository emits; the pharmacies, products and
     * counts are captured once and reused for each emission.
     */
    private Observable<List<PreOrderInfo>> loadPreOrdersWithStock(List<PharmacyInfo> pharmacies, List<ProductInfo> products, LongSparseArray<Integer> counts) {
        return profileRepository.getLoyalCard()
                .map(card -> buildPreOrders(pharmacies, products, counts, card))
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Inputs are raw lists, and each pharmacy entry is cast to PharmacyInfo, so any other element
     * type fails with ClassCastException inside the stream. When the pharmacy list is empty the
     * result is an empty list. Builder results that come back null are left out, so the output can
     * be shorter than the input.
     */
    private static List<PreOrderInfo> buildPreOrders(List pharmacies, List products, LongSparseArray counts, ProfileCard currentItem) throws Exception {
        List preOrders = new ArrayList();

        if (CollectionUtils.isNotEmpty(pharmacies)) {

            for (Object object : pharmacies) {
                var model = (PharmacyInfo) object;
                PreOrderInfo preOrder = new PreOrderInfo.Builder()
                        .setPharmacyInfo(model)
                        .setProducts(products)
                        .setCountProductInBasket(counts)
                        .setProfileCard(currentItem)
                        .setStockProductsInPharmacies(model.getProductsStockInPharmacy())
                        .create();

                if (preOrder != null) {
                    preOrders.add(preOrder);
                }
            }
        }

        return preOrders;
    }

    /**
     * Treats the single product as a one-item basket: for a product with id 42 the counts map
     * holds 42 → 1.
     */
    private ObservableSource loadStockForProduct(ProductInfo product, List pharmacies) throws Exception {
        ArrayList<ProductInfo> products = new ArrayList<>();
        products.add(product);
        LongSparseArray<Integer> counts = new LongSparseArray<>();
        counts.put(product.getId(), 1);

        return loadPreOrdersWithStock(pharmacies, products, counts);
    }

    private ObservableSource requestStockForProduct(ProductInfo product, Long cityId) throws Exception {
        PharmacyWithProductInStockRequest request = PharmacyWithProductInStockRequest.Companion.simpleCreate(cityId, product);

        // Pharmacy lists that come back empty are dropped by the filter, so subscribers see no
        // emission at all rather than an empty pre-order list.
        return pharmacyRepository.getPharmaciesInStock(request)
                .filter(CollectionUtils::isNotEmpty)
                .flatMap(pharmacies -> loadStockForProduct(product, pharmacies));
    }

    /**
     * The basket is one unit at the product's price. basketSynced mirrors the product's delivery
     * flag. profileLoaded is true only when a city was returned and that city allows delivery, so
     * a null city yields false instead of an exception.
     */
    private static SessionState buildTotalInfo(ProductInfo product, ProfileInfo profileInfo, ProfileCard profileCard, City city) throws Exception {
        SessionState state = new SessionState();
        state.setBasket(new DataForTotalInfoBasket(1, product.getPrice()));
        state.setProfileInfo(profileInfo);
        state.setProfileCard(profileCard);
        state.setBasketSynced(product.isAllowDelivery());
        state.setProfileLoaded(city != null && city.isAllowDelivery());
        return state;
    }

    /**
     * Both subscribeOn calls name the io scheduler; in RxJava the one nearest the source decides
     * where the city lookup starts.
     */
    public Observable<CheckDeliveryResponseModel> checkDelivery(Point point, ProductInfo product) {
        return userRepository
                .observeCityId()
                .subscribeOn(SchedulerProvider.io())
                .flatMapObservable(id -> requestDelivery(point, product, id))
                .subscribeOn(SchedulerProvider.io());
    }

    public Observable<List<PreOrderInfo>> loadPreOrdersForProduct(ProductInfo product) {
        return userRepository
                .observeCityId()
                .flatMapObservable(id -> requestStockForProduct(product, id))
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<SessionState> loadTotalInfo(ProductInfo product) {
        // zip waits for all three sources. A missing profile falls back to an empty ProfileInfo,
        // but a loyalty-card stream that completes empty makes firstOrError signal
        // NoSuchElementException, and the whole Single fails.
        return Single.zip(
                profileRepository.observeProfile().first(new ProfileInfo()),
                profileRepository.getLoyalCard().firstOrError(),
                userRepository.observeCurrentCity(),
                (profileInfo, profileCard, city) -> buildTotalInfo(product, profileInfo, profileCard, city)
        ).subscribeOn(SchedulerProvider.io());
    }

    private ObservableSource requestDelivery(Point point, ProductInfo product, Long id) throws Exception {
        return deliveryRepository.checkDeliveryForProduct(id, point, product);
    }
}

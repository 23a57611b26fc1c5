/*
 * Gathers the full basket, the basket totals, the stored profile, the loyalty card and the current
 * city into one SessionState that says whether delivery is possible. loadDeliveryInfo zips the
 * five one-shot sources, so a result appears only after every source succeeds, and an error from
 * any one of them fails the whole Single. buildDeliveryInfo copies the totals, profile and card
 * into the state. It then derives two flags, one from the basket items and one from the city.
 */
package app.basket;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.ProfileCard;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.data.entity.basket.DataForTotalInfoBasket;
import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import io.reactivex.Single;

import app.util.CollectionUtils;

import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.FcmTokenSyncer;
import app.repository.ProfileRepository;

import session.SessionState;

public class BasketDeliveryInfoService {
    private final ProfileRepository profileRepository;
    private final BasketRepository basketRepository;
    private final CityRepository cityRepository;

    public BasketDeliveryInfoService(ProfileRepository profileRepository,
                                     BasketRepository basketRepository,
                                     CityRepository cityRepository,
                                     FcmTokenSyncer fcmTokenSyncer) {
        this.profileRepository = profileRepository;
        this.basketRepository = basketRepository;
        this.cityRepository = cityRepository;
    }

    public Single<SessionState> loadDeliveryInfo() {
        return Single.zip(
                        basketRepository.observeFullBasket(),
                        basketRepository.observeTotalInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        profileRepository.observeProfile().first(new ProfileInfo()),
                        profileRepository.getLoyalCard().firstOrError(),
                        cityRepository.observeCurrentCity(),
                        (basketInfo, basketData, profileInfo, isSynced, city) -> buildDeliveryInfo(basketInfo, basketData, profileInfo, isSynced, city))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static SessionState buildDeliveryInfo(FullBasketInfo basketInfo, DataForTotalInfoBasket basketData, ProfileInfo profileInfo, ProfileCard profileCard, City city) throws Exception {
        SessionState sessionState = new SessionState();
        sessionState.setBasket(basketData);
        sessionState.setProfileInfo(profileInfo);
        sessionState.setProfileCard(profileCard);
        // This default is always overwritten by one of the two branches below.
        sessionState.setBasketSynced(true);
        // The basket counts as synced only when it has at least one product and every product
        // allows delivery. For example, with three products where the second disallows delivery,
        // the loop stops at the second and the flag is false. A null or empty basket also gives
        // false.
        if (basketInfo != null && CollectionUtils.isNotEmpty(basketInfo.getProducts())) {
            boolean synced = true;
            for (BasketInfo item : basketInfo.getProducts()) {
                if (!item.isAllowDelivery()) {
                    synced = false;
                    break;
                }
            }
            sessionState.setBasketSynced(synced);
        } else {
            sessionState.setBasketSynced(false);
        }
        // A null city, or a city that disallows delivery, sets this flag to false.
        sessionState.setProfileLoaded(city != null && city.isAllowDelivery());
        return sessionState;
    }
}

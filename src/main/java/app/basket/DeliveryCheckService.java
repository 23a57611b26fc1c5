/*
 * Sends a delivery-availability check for a chosen map point, together with the current city id
 * and the full basket, and loads the selected city. checkDelivery zips the city id and the basket,
 * builds a DataForCheckDelivery from them and hands it to the order repository, whose Observable
 * may emit several responses. With the names as they stand, the field basketRepository is the
 * CityRepository and profileRepository is the BasketRepository.
 */
package app.basket;

import app.error2.ResponseParseException;
import app.repository.BasketRepository;
import app.repository.CityRepository;
import app.repository.OrderRepository;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.delivery.CheckDeliveryResponseModel;
import com.renrevia.sklad.data.entity.delivery.DataForCheckDelivery;
import com.yandex.mapkit.geometry.Point;

import io.reactivex.Observable;
import io.reactivex.Single;

public class DeliveryCheckService {
    private final CityRepository basketRepository;
    private final OrderRepository orderRepository;
    private final BasketRepository profileRepository;

    public DeliveryCheckService(CityRepository basketRepository, OrderRepository orderRepository,
                                BasketRepository profileRepository) {
        this.basketRepository = basketRepository;
        this.orderRepository = orderRepository;
        this.profileRepository = profileRepository;
    }

    public Observable<CheckDeliveryResponseModel> checkDelivery(Point selectedPoint) {
        // Both sources must succeed; an error in either fails the stream before any check request
        // is built.
        return Single.zip(
                        basketRepository.observeCityId().subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        profileRepository.observeFullBasket(),
                        (cityId, basketInfo) -> buildDeliveryData(selectedPoint, cityId, basketInfo))
                .flatMapObservable(orderRepository::checkDelivery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public Single<City> loadSelectedCity() {
        return basketRepository.observeSelectedCity()
                .map(DeliveryCheckService::extractCity);
    }

    private static DataForCheckDelivery buildDeliveryData(Point selectedPoint, Long cityId,
                                                          FullBasketInfo basketInfo) throws Exception {
        DataForCheckDelivery data = new DataForCheckDelivery();
        // A null point leaves the coordinates unset, and the request is still sent with the city
        // and the basket.
        if (selectedPoint != null) {
            data.setSelectedPointLat(selectedPoint.getLatitude());
            data.setSelectedPointLon(selectedPoint.getLongitude());
        }
        data.setCityId(cityId);
        data.setBasketInfo(basketInfo);
        return data;
    }

    private static City extractCity(Optional optionalCity) throws Exception {
        // An empty Optional becomes a ResponseParseException, so the Single errors rather than
        // emitting null. The cast below assumes the stored value is a City.
        if (optionalCity.getValue() == null) {
            throw new ResponseParseException();
        }
        return (City) optionalCity.getValue();
    }
}

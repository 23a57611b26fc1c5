/*
 * Reads and refreshes the user's city through the shared UserPrefs singleton and SkladApi. The
 * city id comes from loadCityId and is used either to fetch the city, which is then stored back
 * into prefs, or to fetch the delivery day slots. The name and selected-city reads use only the
 * stored city. Every public method returns a Single, and most subscribe on the io scheduler.
 */
package app.repository;

import app.basket2.UserPrefs;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.Optional;
import com.renrevia.sklad.data.remote.dto.CityDto;

import app.mapper.CityMapper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import java.util.List;

import app.api2.SkladApi;

import app.model.DaySlots;

import retrofit2.Response;

import app.util.CollectionUtils;
import app.util.ErrorHandler;

import app.rx.SchedulerProvider;

public class CityRepository {
    private final SkladApi api;
    private final UserPrefs session = UserPrefs.getInstance();

    public CityRepository(SkladApi api) {
        this.api = api;
    }

    private String getCityName() throws Exception {
        City city = session.getCity();
        // With no stored city the name is an empty string rather than null, so the Single emits ""
        // instead of failing on a null value.
        return city == null ? "" : city.getFullName();
    }

    private City cacheCity(Response<List<CityDto>> response)
            throws Exception {
        // Only the first city in the body is used. It is stored as the user city before being
        // emitted, so each successful fetch overwrites the stored city, while a throwing unwrap
        // stores nothing.
        City city = CityMapper.toCity(CollectionUtils.firstOrNull(ErrorHandler.unwrapBodyOrThrow(response)));
        session.setUserCity(city);
        return city;
    }

    private SingleSource<City> fetchCityById(Long id) throws Exception {
        return api.getCities(id).map(this::cacheCity);
    }

    public Single<String> observeCityName() {
        return Single.fromCallable(this::getCityName)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<City> observeCurrentCity() {
        return observeCityId()
                .flatMap(this::fetchCityById)
                .subscribeOn(SchedulerProvider.io());

    }

    private void emitCity(SingleEmitter<Optional<City>> emitter) throws Exception {
        City city = session.getCity();
        // Wrapping the city in Optional lets a missing city arrive as a value, since an RxJava
        // Single may not emit null.
        emitter.onSuccess(new Optional<>(city));
    }

    private static List<DaySlots> mapCityList(Response response)
            throws Exception {
        // The raw body is cast to List and handed to DaySlotsFactory.fromRaw without a null check.
        return DaySlots.DaySlotsFactory.fromRaw((List) response.body());
    }

    private SingleSource<List<DaySlots>> fetchCityList(Long id) throws Exception {
        return api.getDeliveryTimeslots(id)
                .map(CityRepository::mapCityList);
    }

    public Single<Optional<City>> observeSelectedCity() {
        return Single.create(this::emitCity)
                .subscribeOn(SchedulerProvider.io());
    }

    public Single<List<DaySlots>> observeCityList() {
        // Unlike the name and city reads, this chain adds no subscribeOn of its own.
        return observeCityId()
                .flatMap(this::fetchCityList);
    }

    public Single<Long> observeCityId() {
        return session.loadCityId();
    }

}

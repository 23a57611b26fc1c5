/*
 * Shows the pharmacies on the city picker screen. A list passed in through showPharmacies is shown
 * as it is; otherwise the pharmacies of the set city are fetched near the last known location.
 * setCity, showPharmacies and setRouter only store their arguments, so they must be called before
 * attachView. attachView picks the title and then loads the list each time a view attaches.
 */
package citypicker.impl;

import app.basket2.UserPrefs;

import com.renrevia.sklad.data.db.DoublePair;
import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.remote.dto.pharmacy.request.PharmacyRequest;

import app.navigation.Router;

import java.util.List;

import app.rx.ErrorHandlerCallback;

import app.repository.PharmacyRepository;

import app.citypicker.CityPickerPresenter;
import app.citypicker.CityPickerView;

// Just display results of provided pharmacies or select pharmacies by city
public class CityPickerPresenterImpl extends CityPickerPresenter {
    private final PharmacyRepository pharmacyApi;
    private final UserPrefs locationStore;
    private List<PharmacyInfo> pharmacies;
    private City city;
    /**
     * Router from setRouter. Used to go back and by the error handler.
     */
    private Router pharmacyFilter;


    public CityPickerPresenterImpl(PharmacyRepository pharmacyRepository, UserPrefs locationStore) {
        this.pharmacyApi = pharmacyRepository;
        this.locationStore = locationStore;
    }


    /**
     * When no list was passed in, city.getId() is read, so setCity must have run first. The
     * loading state shows from subscription until the request ends, whether it succeeds or fails.
     * A failure goes to the router's error handler, whose retry runs this method again. The
     * fetched list is shown but not stored in pharmacies, so the next attach fetches it again.
     */
    private void loadPharmacies2() {
        if (pharmacies != null) {
            getViewState().showContent(pharmacies);
        } else {
            // Latitude and longitude are sent as null when no location is known.
            DoublePair lastLocation = locationStore.getLastKnownLocation();
            PharmacyRequest request = new PharmacyRequest(city.getId(),
                    lastLocation != null ? lastLocation.first : null,
                    lastLocation != null ? lastLocation.second : null);
            pharmacyApi.getPharmacies(request)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ErrorHandlerCallback<List<PharmacyInfo>>(pharmacyFilter)
                            .onRetry(() -> loadPharmacies2())
                            .onSuccess(pharmacies -> showPharmacies2(pharmacies)));
        }
    }

    @Override
    public void attachView(CityPickerView view) {
        super.attachView(view);
        // Title order: the city's full name first. With no city and exactly one pharmacy that has
        // a map title, that title is used and the map/list switch is hidden. Otherwise setInStock
        // is called.
        if (city != null) {
            getViewState().setCityTitle(city.getFullName());
        } else if (pharmacies != null && pharmacies.size() == 1 && pharmacies.get(0).getMapTitle() != null) {
            getViewState().setCityTitle(pharmacies.get(0).getMapTitle());
            getViewState().setMapListSwitchVisibility(false);
        } else {
            getViewState().setInStock();
        }
        loadPharmacies2();
    }

    private void showLoading(io.reactivex.disposables.Disposable d) throws Exception {
        getViewState().showLoading(true);
    }

    private void hideLoading() throws Exception {
        getViewState().showLoading(false);
    }

    private void showPharmacies2(List pharmacies) {
        getViewState().showContent(pharmacies);
    }

    @Override
    public void goBack() {
        pharmacyFilter.goBack();
    }

    @Override
    public void setCity(City city) {
        this.city = city;
    }

    @Override
    public void setRouter(Router f) {
        this.pharmacyFilter = f;
    }

    @Override
    public void showPharmacies(List<PharmacyInfo> pharmaciesInfo) {
        pharmacies = pharmaciesInfo;
    }
}

/*
 * Declares the contract for the city picker presenter: going back, showing a pharmacy list,
 * setting the chosen city and receiving the Router it navigates with.
 */
package app.citypicker;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.City;
import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import moxy.MvpPresenter;

public abstract class CityPickerPresenter extends MvpPresenter<CityPickerView> {

    public abstract void goBack();

    public abstract void showPharmacies(List<PharmacyInfo> pharmacyInfoList);

    public abstract void setCity(City city);

    public abstract void setRouter(Router view);
}

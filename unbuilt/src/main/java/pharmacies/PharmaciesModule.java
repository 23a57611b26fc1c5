package pharmacies;

import app.citypicker.CityPickerViewState;
import mvp.BaseView;
import mvp.PresenterFactory;

/**
 * Each createPresenter call returns a new CityPickerViewState.
 */
public class PharmaciesModule extends PresenterFactory {

    @Override
    public ad.a_2<? extends BaseView> createPresenter() {
        return new CityPickerViewState();
    }
}

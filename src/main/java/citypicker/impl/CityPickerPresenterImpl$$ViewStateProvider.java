/*
 * Moxy finds this provider by its name. getViewState builds a fresh CityPickerViewState on every
 * call, so no view state object is shared.
 */
package citypicker.impl;

import app.citypicker.CityPickerViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Each createPresenter call returns a new CityPickerViewState.
 */
public class CityPickerPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CityPickerViewState();
    }
}

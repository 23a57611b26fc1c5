package midedex;

import app.pharmacies2.PharmaciesPresenter;

import base.BaseView;
import base.PresenterFactory;

import mvp.ViewState;

/**
 * Each call builds a new PharmaciesPresenter instance.
 */
public class MideDexPresenterProvider extends PresenterFactory {
    @Override
    public ViewState<? extends BaseView> createPresenter() {
        return new PharmaciesPresenter();
    }
}

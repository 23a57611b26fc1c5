package categories;

import app.ads.CreativeViewDispatcher;

import mvp.BaseView;
import mvp.PresenterFactory;

import viewstate.BaseViewState;

/**
 * Hands out a CreativeViewDispatcher, not a CategoriesPresenter, as this screen's presenter.
 */
public class CategoriesModule extends PresenterFactory {

    @Override
    public BaseViewState<? extends BaseView> createPresenter() {
        return new CreativeViewDispatcher();
    }
}

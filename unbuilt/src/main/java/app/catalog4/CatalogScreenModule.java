package app.catalog4;

import advertising.CreativesViewProxy;

import mvp.MvpPresenter;

import mvpbase.BaseView;
import mvpbase.PresenterFactory;

/**
 * Each call builds a new CreativesViewProxy; nothing is cached here.
 */
public class CatalogScreenModule extends PresenterFactory {

    @Override
    public MvpPresenter<? extends BaseView> createPresenter() {
        return new CreativesViewProxy();
    }

}

package app.catalog4;

import advertising.CreativesViewProxy;

import moxy.MvpPresenter;
import moxy.MvpView;
import moxy.ViewStateProvider;


/**
 * Each call builds a new CreativesViewProxy; nothing is cached here.
 */
public class CatalogScreenModule extends ViewStateProvider {

    @Override
    public MvpPresenter<? extends MvpView> createPresenter() {
        return new CreativesViewProxy();
    }

}

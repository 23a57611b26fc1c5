package app.catalog3.impl;

import app.catalog3.CatalogViewImpl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy's view state for CatalogPresenterImpl (loaded by name by Moxy's locator).
 */
public class CatalogPresenterImpl$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CatalogViewImpl();
    }
}

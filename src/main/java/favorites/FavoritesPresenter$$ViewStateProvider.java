package favorites;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.catalog.CatalogViewState;


/**
 * Each call to getViewState() returns a new CatalogViewState.
 */
public class FavoritesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CatalogViewState();
    }
}

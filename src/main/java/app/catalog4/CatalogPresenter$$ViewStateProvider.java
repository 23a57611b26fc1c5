/*
 * Gives Moxy the view state for CatalogPresenter: each getViewState call returns a new
 * CreativesViewProxy.
 */
package app.catalog4;

import advertising.CreativesViewProxy;

import moxy.viewstate.MvpViewState;
import moxy.MvpView;
import moxy.ViewStateProvider;


public class CatalogPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreativesViewProxy();
    }

}

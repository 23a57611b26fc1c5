/*
 * Supplies the Moxy view state for the categories presenter by building a new
 * CreativeViewDispatcher on each getViewState call.
 */
package categories;

import app.ads.CreativeViewDispatcher;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;


public class CategoriesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreativeViewDispatcher();
    }
}

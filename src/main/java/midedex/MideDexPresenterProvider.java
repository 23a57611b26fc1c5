/*
 * Gives Moxy a view state for this screen: each getViewState call builds a new
 * PharmaciesPresenter.
 */
package midedex;

import app.pharmacies2.PharmaciesPresenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;


public class MideDexPresenterProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PharmaciesPresenter();
    }
}

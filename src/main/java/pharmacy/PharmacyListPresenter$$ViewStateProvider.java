package pharmacy;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import app.pharmacies.PharmacyViewBroadcaster;

/**
 * A new PharmacyViewBroadcaster is created on each call to getViewState().
 */
public class PharmacyListPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PharmacyViewBroadcaster();
    }
}

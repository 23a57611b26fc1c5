package presentation;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy's locator finds this by PartnerCardPresenter's name; each presenter gets a new view state.
 */
public class PartnerCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PartnerCardViewState();
    }
}

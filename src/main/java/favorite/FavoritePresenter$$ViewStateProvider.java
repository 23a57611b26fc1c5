package favorite;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Moxy's locator finds this by FavoritePresenter's name; each presenter gets a new view state.
 */
public class FavoritePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FavoriteViewState();
    }
}

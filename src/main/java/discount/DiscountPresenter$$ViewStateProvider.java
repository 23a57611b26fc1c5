/*
 * Gives Moxy the view state for DiscountPresenter; the returned ContentPresenter serves as that
 * view state.
 */
package discount;

import content.ContentPresenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DiscountPresenter$$ViewStateProvider extends ViewStateProvider {

    /**
     * Each call creates a new ContentPresenter.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ContentPresenter();
    }
}

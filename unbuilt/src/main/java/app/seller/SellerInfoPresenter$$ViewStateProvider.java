package app.seller;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.seller.base.SellerInfoViewPresenter;


// Supplies the view state for the seller information screen.
public class SellerInfoPresenter$$ViewStateProvider extends ViewStateProvider {
    /**
     * Each call builds a new presenter, and nothing is cached between calls.
     */
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SellerInfoViewPresenter();
    }
}

/*
 * Hands Moxy a new SellerInfoView as the view state on each getViewState call, for
 * SellerInfoPresenterImpl.
 */
package seller.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import seller.SellerInfoView;

/**
 * Moxy glue: the view state of SellerInfoPresenterImpl.
 */
public class SellerInfoPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SellerInfoView();
    }
}

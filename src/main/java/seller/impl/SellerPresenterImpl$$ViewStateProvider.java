/*
 * Hands Moxy a new SellerDetailsViewState on each getViewState call, so each SellerPresenterImpl
 * gets its own queue.
 */
package seller.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import seller.SellerDetailsViewState;

/**
 * Moxy glue: the view state of SellerPresenterImpl.
 */
public class SellerPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SellerDetailsViewState();
    }
}

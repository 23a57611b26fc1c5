/*
 * Each getViewState call builds a new PaymentViewDispatcher; the provider keeps no state of its
 * own between calls.
 */
package app.pickup.impl;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import payment.PaymentViewDispatcher;

/**
 * Moxy glue: the view state of PickupPresenterImpl.
 */
public class PickupPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentViewDispatcher();
    }
}

/*
 * Supplies the view state that Moxy attaches for this screen: each call builds a new
 * PaymentViewState.
 */
package app.orderpayment;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import payment2.PaymentViewState;


public class OrderStep2Factory extends ViewStateProvider {


    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new PaymentViewState();
    }
}

/*
 * Gives Moxy the payment presenter's view state: each getViewState call returns a new
 * PaymentViewDispatcher.
 */
package app.payment;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;


public class PaymentPresenterImpl$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PaymentViewDispatcher();
    }
}

package app.payperiod;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.period.PeriodViewBroadcaster;


/**
 * Each call to getViewState() returns a new PeriodViewBroadcaster.
 */
public class PayPeriodPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PeriodViewBroadcaster();
    }
}

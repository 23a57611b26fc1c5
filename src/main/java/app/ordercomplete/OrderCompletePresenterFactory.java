package app.ordercomplete;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import order.view.OrderViewDispatcher;


/**
 * Supplies a new OrderViewDispatcher each time getViewState() is called.
 */
public class OrderCompletePresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderViewDispatcher();
    }
}

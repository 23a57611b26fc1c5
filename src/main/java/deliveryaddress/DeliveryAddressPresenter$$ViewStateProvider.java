/*
 * Gives Moxy a new DeliveryViewState for DeliveryAddressPresenter on every getViewState call, so
 * no two calls return the same object.
 */
package deliveryaddress;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import delivery.DeliveryViewState;


public class DeliveryAddressPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new DeliveryViewState();

    }
}

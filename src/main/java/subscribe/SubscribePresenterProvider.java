/*
 * Gives Moxy a new SubscriptionViewBroadcaster as the subscription screen's view state each time
 * one is requested.
 */
package subscribe;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.subscription2.SubscriptionViewBroadcaster;


public class SubscribePresenterProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SubscriptionViewBroadcaster();
    }
}

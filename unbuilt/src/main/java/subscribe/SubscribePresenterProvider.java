package subscribe;

import viewstate.ViewState;

import app.subscription2.SubscriptionViewBroadcaster;

import mvp.BaseView;
import mvp.PresenterFactory;

public class SubscribePresenterProvider extends PresenterFactory {

    @Override
    public ViewState<? extends BaseView> create() {
        // Every presenter made here talks to its view through a SubscriptionViewBroadcaster.
        return new SubscriptionViewBroadcaster();
    }
}

/*
 * Subscription presenter that keeps a Router for going back and the period the screen opens on. It
 * sends result-screen changes and the main-screen request to its view state.
 */
package app.subscription;

import app.navigation.Router;

import main.SubscriptionPresenter;

public class LoyaltyPresenter extends SubscriptionPresenter {

    /**
     * Holds a Router despite its name; stopView does nothing while it is null.
     */
    private Router view;
    /**
     * Defaults to SUBSCRIBE until setPeriod is called.
     */
    private SubscriptionPeriod period = SubscriptionPeriod.SUBSCRIBE;

    @Override
    public void stopView() {
        if (view != null) {
            view.goBack();
        }
    }

    @Override
    public SubscriptionPeriod getPeriod() {
        return period;
    }

    @Override
    public void notifyPaySuccess() {
        getViewState().showContent(SubscriptionEvent.PAY_SUCCESS);
    }

    @Override
    public void openMain() {
        getViewState().goToMain();
    }

    @Override
    public void notifyCanceled() {
        getViewState().showContent(SubscriptionEvent.CANCELED);
    }

    @Override
    public void setView(Router view) {
        this.view = view;
    }

    @Override
    public void setPeriod(SubscriptionPeriod period) {
        this.period = period;
    }
}

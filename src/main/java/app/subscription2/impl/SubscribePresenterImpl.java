/*
 * Concrete subscribe presenter that adds nothing to SubscribePresenter and only forwards the
 * subscription loader, profile repository and order status poller to its constructor.
 */
package app.subscription2.impl;

import app.basket.SubscriptionLoader;
import app.basket2.OrderStatusPoller;
import app.repository.ProfileRepository;

import subscribe.SubscribePresenter;

/**
 * The subscribe page's presenter as the registry builds it: SubscribePresenter's behaviour.
 */
public class SubscribePresenterImpl extends SubscribePresenter {

    public SubscribePresenterImpl(SubscriptionLoader subscriptionLoader, ProfileRepository profileRepository,
                                  OrderStatusPoller orderStatusPoller) {
        // The argument order must match SubscribePresenter's constructor.
        super(subscriptionLoader, profileRepository, orderStatusPoller);
    }
}

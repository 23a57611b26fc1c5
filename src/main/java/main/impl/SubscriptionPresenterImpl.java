package main.impl;

import app.subscription.LoyaltyPresenter;

/**
 * The subscription screen's presenter as the registry builds it: LoyaltyPresenter's behaviour.
 */
public class SubscriptionPresenterImpl extends LoyaltyPresenter {
}

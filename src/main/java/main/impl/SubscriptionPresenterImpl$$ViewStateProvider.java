package main.impl;

import app.subscription.LoyaltyPresenterProvider;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; LoyaltyPresenterProvider
 * makes it.
 */
public class SubscriptionPresenterImpl$$ViewStateProvider extends LoyaltyPresenterProvider {
}

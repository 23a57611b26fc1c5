/*
 * Adds no behaviour to the checkout package's PickupPresenter: its only member is a constructor
 * that hands all five collaborators straight to the parent, so everything the presenter does comes
 * from there.
 */
package app.pickup.impl;

import app.basket.BasketReplacementManager;
import app.basket.PreOrderInteractor;
import app.basket.StockImageLoader;
import app.basket.SubscriptionLoader;
import app.repository.FcmTokenSyncer;

import checkout.PickupPresenter;

/**
 * The pickup step's presenter as the presenter registry builds it.
 */
public class PickupPresenterImpl extends PickupPresenter {

    public PickupPresenterImpl(PreOrderInteractor preOrderInteractor, BasketReplacementManager basketReplacementManager,
                               StockImageLoader stockImageLoader, FcmTokenSyncer fcmTokenSyncer,
                               SubscriptionLoader subscriptionLoader) {
        // The dependencies are forwarded unchanged, with no null checks here.
        super(preOrderInteractor, basketReplacementManager, stockImageLoader, fcmTokenSyncer, subscriptionLoader);
    }
}

/*
 * Declares the calls the subscription screen makes on its MainView presenter; a subclass supplies
 * every one.
 */
package main;

import app.navigation.Router;
import app.subscription.SubscriptionPeriod;

import moxy.MvpPresenter;

/**
 * What the subscription screen (SubscriptionFragment) asks of its presenter.
 */
public abstract class SubscriptionPresenter extends MvpPresenter<MainView> {

    public abstract void stopView();

    public abstract SubscriptionPeriod getPeriod();

    public abstract void notifyPaySuccess();

    public abstract void openMain();

    public abstract void notifyCanceled();

    /**
     * Takes the Router the screen navigates with.
     */
    public abstract void setView(Router view);

    public abstract void setPeriod(SubscriptionPeriod period);
}

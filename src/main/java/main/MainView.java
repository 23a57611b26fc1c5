/*
 * Moxy view contract for the main screen: show subscription content and go to main.
 */
package main;

import moxy.MvpView;

import app.subscription.SubscriptionEvent;

public interface MainView extends MvpView {

    void showContent(SubscriptionEvent content);

    void goToMain();
}

package main;

import mvp.BaseView;

import app.subscription.SubscriptionEvent;

/**
 * Implemented by MainPresenter, which records each call before forwarding it.
 */
public interface MainView extends BaseView {

    void showContent(SubscriptionEvent content);

    void goToMain();
}

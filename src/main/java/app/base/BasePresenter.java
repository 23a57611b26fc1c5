package app.base;

import app.navigation.Router;

import moxy.MvpPresenter;

/**
 * A presenter that hears each view attach and detach (attach, detach) and takes the screen's
 * router and back press (the questions screen's FaqPresenter).
 */
public abstract class BasePresenter<V extends BaseView> extends MvpPresenter<V> {

    @Override
    public void attachView(V view) {
        super.attachView(view);
        attach(view);
    }

    @Override
    public void detachView(V view) {
        super.detachView(view);
        detach(view);
    }

    public void attach(V view) {
    }

    public void detach(V view) {
    }

    public abstract void onBackPressed();

    public abstract void setRouter(Router router);
}

package app.coupon.base;

import app.navigation.Router;

import moxy.MvpPresenter;

import presentation.CouponView;

/**
 * The coupon screen's presenter as the registry hands it out (ComponentRegistry, ProviderModule):
 * the screen's calls (CouponDetailsFragment) go to the names its implementation
 * (app.coupon.base.impl.CouponPresenterImpl) handles them under.
 */
public abstract class CouponPresenter extends MvpPresenter<CouponView> {

    public abstract void load();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setSource(Router source);

    protected CouponView getView() {
        return getViewState();
    }

    public void onViewCreated() {
        load();
    }

    public void setRouter(Router router) {
        setSource(router);
    }
}

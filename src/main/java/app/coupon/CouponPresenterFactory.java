/*
 * Supplies the view state for its screen by returning a new CouponPresenterImpl each time
 * getViewState is called.
 */
package app.coupon;

import moxy.MvpView;
import moxy.ViewStateProvider;
import app.coupon.presenter.CouponPresenterImpl;
import moxy.viewstate.MvpViewState;

public class CouponPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CouponPresenterImpl();
    }
}

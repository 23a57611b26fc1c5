package app.coupon;

import app.base.BaseView;
import app.base.PresenterFactory;
import app.coupon.presenter.CouponPresenterImpl;
import moxy.viewstate.MvpViewState;

/**
 * Each create call returns a new CouponPresenterImpl instance.
 */
public class CouponPresenterFactory extends PresenterFactory {

    @Override
    public MvpViewState<? extends BaseView> create() {
        return new CouponPresenterImpl();
    }
}

package app.coupon;

import app.base.BaseView;
import app.base.PresenterFactory;
import app.coupon.presenter.CouponPresenterImpl;
import moxy.MvpPresenter;

/**
 * Each create call returns a new CouponPresenterImpl instance.
 */
public class CouponPresenterFactory extends PresenterFactory {

    @Override
    public MvpPresenter<? extends BaseView> create() {
        return new CouponPresenterImpl();
    }
}

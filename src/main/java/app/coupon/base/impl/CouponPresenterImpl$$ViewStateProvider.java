package app.coupon.base.impl;

import app.coupon.CouponPresenterFactory;

/**
 * Moxy glue: Moxy looks the presenter's view state up under this name; the view state itself
 * (app.coupon.presenter.CouponPresenterImpl) comes from CouponPresenterFactory.
 */
public class CouponPresenterImpl$$ViewStateProvider extends CouponPresenterFactory {
}

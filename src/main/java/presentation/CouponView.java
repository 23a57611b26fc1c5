package presentation;

import com.renrevia.sklad.data.entity.CouponInfo;

import moxy.MvpView;

/**
 * What the coupon screen (CouponDetailsFragment) shows; the presenter names the same states
 * showValidCoupon, showInvalidCoupon and showCouponError.
 */
public interface CouponView extends MvpView {

    void setLoading(boolean flag);

    void showCoupon(CouponInfo coupon);

    void showInactiveCoupon();

    void showLoadError();

    default void showValidCoupon(CouponInfo coupon) {
        showCoupon(coupon);
    }

    default void showInvalidCoupon() {
        showInactiveCoupon();
    }

    default void showCouponError() {
        showLoadError();
    }
}

package event;

import com.renrevia.sklad.data.entity.CouponInfo;

/**
 * Posted sticky by MainPresenter with the loaded coupon, or with none when loading it failed.
 */
public class CouponEvent {

    public final CouponInfo coupon;

    public CouponEvent() {
        this(null);
    }

    public CouponEvent(CouponInfo coupon) {
        this.coupon = coupon;
    }

    public CouponInfo getCouponInfo() {
        return coupon;
    }
}

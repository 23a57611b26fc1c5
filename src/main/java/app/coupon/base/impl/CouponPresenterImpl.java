/*
 * Shows the user's coupon as valid or invalid. load fetches it from ProfileRepository and shows
 * loading meanwhile; the router from setSource goes to RetryHandler. After the first successful
 * load, CouponEvents from the default EventBus redraw the view only when the shown state changes.
 * These events arrive on the main thread between onStart and onStop. The field coupon holds the
 * last coupon seen and is the baseline for that comparison.
 */
package app.coupon.base.impl;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.CouponEvent;
import app.error2.DataException;
import app.navigation.Router;
import app.repository.ProfileRepository;
import app.rx.RetryHandler;
import app.rx.SchedulerProvider;

import com.renrevia.sklad.data.entity.CouponInfo;

import org.greenrobot.eventbus.ThreadMode;

public class CouponPresenterImpl extends app.coupon.base.CouponPresenter {

    private Router source;
    private boolean initialized;
    private final ProfileRepository couponService;
    private CouponInfo coupon;
    private final EventBus eventBus;

    public CouponPresenterImpl(ProfileRepository couponService) {
        this.initialized = false;
        this.couponService = couponService;
        this.eventBus = EventBus.getDefault();
    }

    private void showCoupon(CouponInfo couponInfo) {
        this.coupon = couponInfo;
        this.initialized = true;
        if (isCouponValid(couponInfo)) {
            getView().showValidCoupon(couponInfo);
        } else {
            getView().showInvalidCoupon();
        }
    }

    /**
     * A DataException is shown as no valid coupon, and any other error as a failed load. coupon is
     * cleared in both cases, so the next event is compared against null.
     */
    private boolean onCouponError(Throwable th) {
        this.coupon = null;
        if (th instanceof DataException) {
            getView().showInvalidCoupon();
            return false;
        }
        getView().showCouponError();
        return false;
    }


    @Override
    public void load() {
        // With no attached view nothing is requested, since every callback writes to getView().
        if (getView() != null) {
            this.couponService.getCoupon()
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnSubscribe(this::showLoadingStart)
                    .doFinally(this::hideLoading)
                    .subscribe(
                            new RetryHandler<CouponInfo>(this.source)
                                    .onSuccess(info -> this.showCoupon(info))
                                    .onError(error -> this.onCouponError(error))
                    );
        }
    }


    // Updates the view only when the coupon's visible state differs from the last known one.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponInfoChangedEvent(CouponEvent couponInfoChangedEvent) {
        // Events that come before the first successful load are dropped.
        if (this.initialized) {
            CouponInfo couponInfo = couponInfoChangedEvent.getCouponInfo();
            boolean isCouponValid = isCouponValid(couponInfo);
            // If old is non-null and new is null, invalid is shown. If old is null and new is
            // non-null, it is shown by its validity. If both are null, nothing is shown.
            if (couponInfo == null || this.coupon == null) {
                CouponInfo couponInfo2 = this.coupon;
                if (couponInfo2 != null) {
                    getView().showInvalidCoupon();
                } else if (couponInfo != null) {
                    if (isCouponValid) {
                        getView().showValidCoupon(couponInfo);
                    } else {
                        getView().showInvalidCoupon();
                    }
                }
            } else {
                boolean isCouponValid2 = isCouponValid(this.coupon);
                // When both are valid, the view is redrawn only if code, active flag or
                // description differ. For example, the same code with a new description calls
                // showValidCoupon.
                if (isCouponValid && isCouponValid2) {
                    if (!TextUtils.equals(couponInfo.getCode(), this.coupon.getCode()) || couponInfo.isActive() != this.coupon.isActive() || !TextUtils.equals(couponInfo.getDescription(), this.coupon.getDescription())) {
                        getView().showValidCoupon(couponInfo);
                    }
                } else if (isCouponValid) {
                    getView().showValidCoupon(couponInfo);
                } else if (isCouponValid2) {
                    getView().showInvalidCoupon();
                }
            }
            // The new coupon becomes the baseline even when nothing was redrawn.
            this.coupon = couponInfo;
        }
    }

    /**
     * Valid means non-null, active and with a non-empty code; an inactive coupon with code "A1" is
     * invalid.
     */
    private boolean isCouponValid(CouponInfo couponInfo) {
        return couponInfo != null && !TextUtils.isEmpty(couponInfo.getCode()) && couponInfo.isActive();
    }

    private void showLoadingStart(Disposable disposable) throws Exception {
        getView().setLoading(true);
    }

    private void hideLoading() throws Exception {
        getView().setLoading(false);
    }


    @Override
    public void onStart() {
        // EventBus rejects registering the same object twice without an unregister between, so
        // each onStart needs its onStop.
        this.eventBus.register(this);
    }


    @Override
    public void onStop() {
        this.eventBus.unregister(this);
    }


    @Override
    public void setSource(Router source) {
        this.source = source;
    }
}

package app.rx.adapters;

import app.coupon.base.CouponPresenter;
import app.repository.ProfileRepository;

public final class ObserverProvider implements wm.a_2 {
  /**
   * Despite the class name, returns a CouponPresenter, passed through fl.b_2.b.
   */
  public static CouponPresenter provideObserver(ProviderModule providerModule, ProfileRepository profileRepository) {
    return fl.b_2.b(providerModule.createCouponPresenter(profileRepository));
  }
}

package app.rx.adapters;

import app.coupon.base.CouponPresenter;
import app.repository.ProfileRepository;

public final class ObserverProvider {
  /**
   * Despite the class name, returns a CouponPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static CouponPresenter provideObserver(ProviderModule providerModule, ProfileRepository profileRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createCouponPresenter(profileRepository));
  }
}

/*
 * Returns the BannerPresenter from the module's createBannerPresenter and throws
 * NullPointerException instead of ever returning null.
 */
package app.rx.adapters;

import banner.BannerPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_CreateBannerPresenterFactory {
  public static BannerPresenter create(ProviderModule providerModule) {
    return Preconditions.checkNotNullFromProvides(providerModule.createBannerPresenter());
  }
}

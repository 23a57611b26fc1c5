/*
 * Supplies an AdsManager. get() takes a TrackingManager from the provider and passes it to
 * AppModule.provideWrapper through provideInstance, which rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class WrapperFactory implements Provider {
  private final AppModule module;

  private final Provider<TrackingManager> provider;

  public WrapperFactory(AppModule module, Provider<TrackingManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WrapperFactory of(AppModule module, Provider<TrackingManager> provider) {
    return new WrapperFactory(module, provider);
  }

  public static AdsManager provideInstance(AppModule module, TrackingManager trackingManager) {
    return Preconditions.checkNotNullFromProvides(module.provideWrapper(trackingManager));
  }

  @Override
  public AdsManager get() {
    // The module wraps the given TrackingManager in a new EshopAdsManager on each call. If the
    // provider is an AdapterFactory, a new AnalyticsTrackingManager is built underneath it as
    // well.
    return provideInstance(module, provider.get());
  }
}

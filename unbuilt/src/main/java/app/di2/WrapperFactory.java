package app.di2;

import app.eshop.ads.AdsManager;
import app.eshop.ads.TrackingManager;

public final class WrapperFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<TrackingManager> provider;

  public WrapperFactory(AppModule module, wm.a_2<TrackingManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static WrapperFactory of(AppModule module, wm.a_2<TrackingManager> provider) {
    return new WrapperFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a TrackingManager.
   */
  public static AdsManager provideInstance(AppModule module, TrackingManager trackingManager) {
    return fl.b_2.b(module.provideWrapper(trackingManager));
  }

  /**
   * Each call fetches a tracking manager and wraps it in a new EshopAdsManager.
   */
  @Override
  public AdsManager get() {
    return provideInstance(module, provider.get());
  }
}

package app.di2;

import android.content.Context;

import app.eshop.ads.TrackingManager;

public final class AdapterFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<Context> provider;

  public AdapterFactory(AppModule module, wm.a_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdapterFactory of(AppModule module, wm.a_2<Context> provider) {
    return new AdapterFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static TrackingManager provideInstance(AppModule module, Context context) {
    return fl.b_2.b(module.provideAdapter(context));
  }

  /**
   * Each call fetches a context and builds a new AnalyticsTrackingManager.
   */
  @Override
  public TrackingManager get() {
    return provideInstance(module, provider.get());
  }
}

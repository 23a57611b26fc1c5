/*
 * Supplies a TrackingManager on demand. get() asks the injected provider for a Context and passes
 * it, with the module, to provideInstance. provideInstance calls AppModule.provideAdapter and uses
 * checkNotNullFromProvides to reject a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import app.eshop.ads.TrackingManager;

public final class AdapterFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> provider;

  public AdapterFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdapterFactory of(AppModule module, Provider<Context> provider) {
    return new AdapterFactory(module, provider);
  }

  public static TrackingManager provideInstance(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAdapter(context));
  }

  @Override
  public TrackingManager get() {
    // Each call asks the Context provider again and goes back through the module, so nothing is
    // cached in this factory.
    return provideInstance(module, provider.get());
  }
}

/*
 * Provides a Context by calling AppModule.provideContext through provideInstance, with a null
 * check. The module returns the AprilApp application singleton.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

public final class ContextFactory implements Provider {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory of(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}

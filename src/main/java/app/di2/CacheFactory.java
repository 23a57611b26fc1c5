/*
 * Exposes CacheHolder's Router as a Provider through getCache, with a null check. For the same
 * holder, every call returns the Router that its single Cicerone was created with.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Router;

public final class CacheFactory implements Provider {
  private final CacheHolder module;

  public CacheFactory(CacheHolder module) {
    this.module = module;
  }

  public static CacheFactory of(CacheHolder module) {
    return new CacheFactory(module);
  }

  public static Router provideInstance(CacheHolder module) {
    return Preconditions.checkNotNullFromProvides(module.getCache());
  }

  @Override
  public Router get() {
    return provideInstance(module);
  }
}

/*
 * Exposes CacheHolder's NavigatorHolder as a Provider. Both get() and provideInstance go through
 * getBus with a null check. Since CacheHolder keeps one Cicerone, repeated calls on the same
 * holder return that Cicerone's navigator holder.
 */
package app.di2;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BusFactory implements Provider {
  private final CacheHolder module;

  public BusFactory(CacheHolder module) {
    this.module = module;
  }

  public static BusFactory of(CacheHolder module) {
    return new BusFactory(module);
  }

  public static NavigatorHolder provideInstance(CacheHolder module) {
    return Preconditions.checkNotNullFromProvides(module.getBus());
  }

  @Override
  public NavigatorHolder get() {
    return provideInstance(module);
  }
}

/*
 * Adapts ApiModule to a Provider. get() delegates to the static provideInstance, which calls
 * provideClient and fails through checkNotNullFromProvides if the module returns null. Each get()
 * therefore yields a fresh RouterStore.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.RouterStore;

public final class ApiModuleFactory implements Provider {
  private final ApiModule module;

  public ApiModuleFactory(ApiModule module) {
    this.module = module;
  }

  public static ApiModuleFactory of(ApiModule module) {
    return new ApiModuleFactory(module);
  }

  public static RouterStore provideInstance(ApiModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideClient());
  }

  @Override
  public RouterStore get() {
    return provideInstance(module);
  }
}

/*
 * Supplies the ObjectBox BoxStore. get() takes a Context from the injected provider and calls
 * provideInstance, which asks AppModule.provideBoxStore for the store and rejects a null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import io.objectbox.BoxStore;

public final class BoxStoreFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> provider;

  public BoxStoreFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BoxStoreFactory of(AppModule module, Provider<Context> provider) {
    return new BoxStoreFactory(module, provider);
  }

  public static BoxStore provideInstance(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideBoxStore(context));
  }

  @Override
  public BoxStore get() {
    // No instance is kept here, so each call asks the module to build a store again.
    return provideInstance(module, provider.get());
  }
}

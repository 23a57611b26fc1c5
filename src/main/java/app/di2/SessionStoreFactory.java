/*
 * Supplies the OkHttpClient through AppModule.provideSessionStore, with a null check. No
 * dependencies are injected, because the module builds the client from the AprilApp and UserPrefs
 * singletons.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SessionStoreFactory implements Provider {
  private final AppModule module;

  public SessionStoreFactory(AppModule module) {
    this.module = module;
  }

  public static SessionStoreFactory of(AppModule module) {
    return new SessionStoreFactory(module);
  }

  public static OkHttpClient provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSessionStore());
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }
}

/*
 * Supplies SharedPreferences. get() takes a Context from the provider and calls
 * AppModule.providePreferences through provideInstance with a null check. That method always opens
 * the private "preferences" file.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements Provider {
  private final AppModule module;

  private final Provider<Context> provider;

  public PreferencesFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PreferencesFactory of(AppModule module, Provider<Context> provider) {
    return new PreferencesFactory(module, provider);
  }

  public static SharedPreferences provideInstance(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is asked on each call, but the file name is fixed, so the same
    // preferences file comes back every time.
    return provideInstance(module, provider.get());
  }
}

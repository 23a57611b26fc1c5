package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<Context> provider;

  public PreferencesFactory(AppModule module, wm.a_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PreferencesFactory of(AppModule module, wm.a_2<Context> provider) {
    return new PreferencesFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static SharedPreferences provideInstance(AppModule module, Context context) {
    return fl.b_2.b(module.providePreferences(context));
  }

  /**
   * Each call fetches a context and opens the "preferences" file in private mode.
   */
  @Override
  public SharedPreferences get() {
    return provideInstance(module, provider.get());
  }
}

package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.basket2.UserPrefs;

/**
 * Supplies UserPrefs by calling AppModule.provideSettings through provideInstance, with a null
 * check. The module returns UserPrefs.getInstance(), so this factory adds no state of its own.
 */
public final class SettingsFactory implements Provider {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsFactory of(AppModule module) {
    return new SettingsFactory(module);
  }

  public static UserPrefs provideInstance(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSettings());
  }

  @Override
  public UserPrefs get() {
    return provideInstance(module);
  }
}

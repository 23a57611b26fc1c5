package app.di2;

import app.basket2.UserPrefs;

public final class SettingsFactory implements wm.a_2 {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsFactory of(AppModule module) {
    return new SettingsFactory(module);
  }

  /**
   * Static path with no dependencies; get() routes through it.
   */
  public static UserPrefs provideInstance(AppModule module) {
    return fl.b_2.b(module.provideSettings());
  }

  /**
   * Each call reads UserPrefs.getInstance() through the module.
   */
  @Override
  public UserPrefs get() {
    return provideInstance(module);
  }
}

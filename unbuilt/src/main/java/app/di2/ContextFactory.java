package app.di2;

import android.content.Context;

public final class ContextFactory implements wm.a_2 {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory of(AppModule module) {
    return new ContextFactory(module);
  }

  /**
   * Static path with no dependencies; get() routes through it.
   */
  public static Context provideInstance(AppModule module) {
    return fl.b_2.b(module.provideContext());
  }

  /**
   * Each call returns AprilApp.getInstance() through the module.
   */
  @Override
  public Context get() {
    return provideInstance(module);
  }
}

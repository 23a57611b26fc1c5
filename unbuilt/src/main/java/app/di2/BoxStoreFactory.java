package app.di2;

import android.content.Context;

import io.objectbox.BoxStore;

public final class BoxStoreFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<Context> provider;

  public BoxStoreFactory(AppModule module, wm.a_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BoxStoreFactory of(AppModule module, wm.a_2<Context> provider) {
    return new BoxStoreFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static BoxStore provideInstance(AppModule module, Context context) {
    return fl.b_2.b(module.provideBoxStore(context));
  }

  /**
   * Each call runs the store builder again with a context from the provider.
   */
  @Override
  public BoxStore get() {
    return provideInstance(module, provider.get());
  }
}

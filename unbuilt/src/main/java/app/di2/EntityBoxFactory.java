package app.di2;

import com.renrevia.sklad.data.db.PhoneNumbersEntity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class EntityBoxFactory implements wm.a_2 {
  private final AppModule module;

  private final wm.a_2<BoxStore> provider;

  public EntityBoxFactory(AppModule module, wm.a_2<BoxStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EntityBoxFactory of(AppModule module, wm.a_2<BoxStore> provider) {
    return new EntityBoxFactory(module, provider);
  }

  /**
   * Static path for callers that already hold a BoxStore.
   */
  public static Box<PhoneNumbersEntity> provideInstance(AppModule module, BoxStore box) {
    return fl.b_2.b(module.provideEntityBox(box));
  }

  /**
   * Each call fetches a store from the provider and reads its PhoneNumbersEntity box.
   */
  @Override
  public Box<PhoneNumbersEntity> get() {
    return provideInstance(module, provider.get());
  }
}

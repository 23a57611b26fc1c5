/*
 * Supplies the ObjectBox box for PhoneNumbersEntity. get() takes a BoxStore from the injected
 * provider and passes it to AppModule.provideEntityBox through provideInstance, which rejects a
 * null result.
 */
package app.di2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.renrevia.sklad.data.db.PhoneNumbersEntity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class EntityBoxFactory implements Provider {
  private final AppModule module;

  private final Provider<BoxStore> provider;

  public EntityBoxFactory(AppModule module, Provider<BoxStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EntityBoxFactory of(AppModule module, Provider<BoxStore> provider) {
    return new EntityBoxFactory(module, provider);
  }

  public static Box<PhoneNumbersEntity> provideInstance(AppModule module, BoxStore box) {
    return Preconditions.checkNotNullFromProvides(module.provideEntityBox(box));
  }

  @Override
  public Box<PhoneNumbersEntity> get() {
    // The box comes from whatever store the provider returns on this call, so it is tied to that
    // store.
    return provideInstance(module, provider.get());
  }
}

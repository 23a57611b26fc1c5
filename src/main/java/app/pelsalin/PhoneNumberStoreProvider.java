/*
 * Lets a dependency-injection container build PhoneNumberStore. Each get call pulls a box from
 * boxProvider and passes it to newStore, so every call returns a new store instance.
 */
package app.pelsalin;

import com.renrevia.sklad.data.db.PhoneNumbersEntity;

import javax.inject.Provider;

import io.objectbox.Box;

public final class PhoneNumberStoreProvider
    implements Provider<PhoneNumberStore> {
  private final Provider<Box<PhoneNumbersEntity>> boxProvider;

  public PhoneNumberStoreProvider(Provider<Box<PhoneNumbersEntity>> boxProvider) {
    this.boxProvider = boxProvider;
  }

  public static PhoneNumberStoreProvider create(Provider<Box<PhoneNumbersEntity>> boxProvider) {
    return new PhoneNumberStoreProvider(boxProvider);
  }

  /**
   * Static factory that get also calls, so code can construct a store directly from a box.
   */
  public static PhoneNumberStore newStore(Box<PhoneNumbersEntity> box) {
    return new PhoneNumberStore(box);
  }

  @Override
  public PhoneNumberStore get() {
    return newStore(boxProvider.get());
  }
}

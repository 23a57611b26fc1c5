/*
 * Builds a PhoneNumbersRepository around a PhoneNumberStore taken from a Provider. create stores
 * the provider, and get constructs through newInstance.
 */
package app.di.factory2;

import app.pelsalin.PhoneNumberStore;

import javax.inject.Provider;

public final class StorageFactory implements Provider<PhoneNumbersRepository> {
  private final Provider<PhoneNumberStore> storageProvider;

  public StorageFactory(Provider<PhoneNumberStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageFactory create(Provider<PhoneNumberStore> storageProvider) {
    return new StorageFactory(storageProvider);
  }

  /**
   * Construction without a provider, for when the PhoneNumberStore is already held; get uses this
   * same path.
   */
  public static PhoneNumbersRepository newInstance(PhoneNumberStore storage) {
    return new PhoneNumbersRepository(storage);
  }

  @Override
  public PhoneNumbersRepository get() {
    // A new PhoneNumbersRepository per call, over whatever store the provider returns at that
    // moment.
    return newInstance(storageProvider.get());
  }
}

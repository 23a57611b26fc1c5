package app.di.factory2;

import app.pelsalin.PhoneNumberStore;

import wm.a_2;

public final class StorageFactory implements a_2<PhoneNumbersRepository> {
  private final a_2<PhoneNumberStore> storageProvider;

  public StorageFactory(a_2<PhoneNumberStore> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageFactory create(a_2<PhoneNumberStore> storageProvider) {
    return new StorageFactory(storageProvider);
  }

  /**
   * Builds one straight from a given store.
   */
  public static PhoneNumbersRepository newInstance(PhoneNumberStore storage) {
    return new PhoneNumbersRepository(storage);
  }

  /**
   * Each call takes a PhoneNumberStore from storageProvider and builds a new
   * PhoneNumbersRepository; nothing is cached.
   */
  @Override
  public PhoneNumbersRepository get() {
    return newInstance(storageProvider.get());
  }
}

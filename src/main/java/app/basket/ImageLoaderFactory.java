/*
 * Implements Provider to build a new StockImageLoader on every get() call from a Context provider
 * and a PharmacyRepository provider. create wraps the providers, and newInstance takes
 * already-resolved instances.
 */
package app.basket;

import android.content.Context;

import javax.inject.Provider;

import app.repository.PharmacyRepository;

public final class ImageLoaderFactory implements Provider<StockImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<PharmacyRepository> imageRepositoryProvider;

  public ImageLoaderFactory(Provider<Context> contextProvider,
      Provider<PharmacyRepository> imageRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public StockImageLoader get() {
    // Both providers are resolved again on each call, so any sharing comes from the providers
    // themselves.
    return newInstance(contextProvider.get(), imageRepositoryProvider.get());
  }

  public static ImageLoaderFactory create(Provider<Context> contextProvider,
      Provider<PharmacyRepository> imageRepositoryProvider) {
    return new ImageLoaderFactory(contextProvider, imageRepositoryProvider);
  }

  public static StockImageLoader newInstance(Context context, PharmacyRepository imageRepository) {
    return new StockImageLoader(context, imageRepository);
  }
}

package app.basket;

import android.content.Context;

import wm.a_2;

import app.repository.PharmacyRepository;

/**
 * Builds a new StockImageLoader on every get(). Each instance has its own subject, so instances
 * never share published legends.
 */
public final class ImageLoaderFactory implements a_2<StockImageLoader> {
  private final a_2<Context> contextProvider;

  private final a_2<PharmacyRepository> imageRepositoryProvider;

  public ImageLoaderFactory(a_2<Context> contextProvider,
      a_2<PharmacyRepository> imageRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public StockImageLoader get() {
    return newInstance(contextProvider.get(), imageRepositoryProvider.get());
  }

  public static ImageLoaderFactory create(a_2<Context> contextProvider,
      a_2<PharmacyRepository> imageRepositoryProvider) {
    return new ImageLoaderFactory(contextProvider, imageRepositoryProvider);
  }

  public static StockImageLoader newInstance(Context context, PharmacyRepository imageRepository) {
    return new StockImageLoader(context, imageRepository);
  }
}

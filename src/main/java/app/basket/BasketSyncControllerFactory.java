/*
 * Implements Provider to build a new BasketSyncController on every get() call from three injected
 * providers; create wraps the providers and newInstance takes already-resolved instances. With the
 * names as they stand, basketRepositoryProvider supplies the ProfileRepository and
 * profileRepositoryProvider supplies the BasketRepository, and they are passed by position in the
 * order the controller's constructor takes their types.
 */
package app.basket;

import app.repository.BasketRepository;
import app.repository.ProfileRepository;

import javax.inject.Provider;

public final class BasketSyncControllerFactory implements Provider<BasketSyncController> {
  private final Provider<ProfileRepository> basketRepositoryProvider;

  private final Provider<BasketRepository> profileRepositoryProvider;

  private final Provider<BasketSyncManager> basketViewProvider;

  public BasketSyncControllerFactory(Provider<ProfileRepository> basketRepositoryProvider,
      Provider<BasketRepository> profileRepositoryProvider,
      Provider<BasketSyncManager> basketViewProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.basketViewProvider = basketViewProvider;
  }

  @Override
  public BasketSyncController get() {
    // All three providers are resolved again on each call. Whether the dependencies are shared
    // depends on what those providers return.
    return newInstance(basketRepositoryProvider.get(), profileRepositoryProvider.get(), basketViewProvider.get());
  }

  public static BasketSyncControllerFactory create(
      Provider<ProfileRepository> basketRepositoryProvider,
      Provider<BasketRepository> profileRepositoryProvider,
      Provider<BasketSyncManager> basketViewProvider) {
    return new BasketSyncControllerFactory(basketRepositoryProvider, profileRepositoryProvider, basketViewProvider);
  }

  public static BasketSyncController newInstance(ProfileRepository basketRepository,
      BasketRepository profileRepository, BasketSyncManager basketView) {
    return new BasketSyncController(basketRepository, profileRepository, basketView);
  }
}

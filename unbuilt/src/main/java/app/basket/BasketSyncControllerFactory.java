package app.basket;

import app.repository.BasketRepository;
import app.repository.ProfileRepository;

import wm.a_2;

/**
 * Builds a new BasketSyncController on every get(); nothing is cached between calls.
 */
public final class BasketSyncControllerFactory implements a_2<BasketSyncController> {
  private final a_2<ProfileRepository> basketRepositoryProvider;

  private final a_2<BasketRepository> profileRepositoryProvider;

  private final a_2<BasketSyncManager> basketViewProvider;

  /**
   * Go by the types, not the field names: ProfileRepository, then BasketRepository, then
   * BasketSyncManager. This order matches the controller's constructor.
   */
  public BasketSyncControllerFactory(a_2<ProfileRepository> basketRepositoryProvider,
      a_2<BasketRepository> profileRepositoryProvider,
      a_2<BasketSyncManager> basketViewProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.basketViewProvider = basketViewProvider;
  }

  @Override
  public BasketSyncController get() {
    return newInstance(basketRepositoryProvider.get(), profileRepositoryProvider.get(), basketViewProvider.get());
  }

  public static BasketSyncControllerFactory create(
      a_2<ProfileRepository> basketRepositoryProvider,
      a_2<BasketRepository> profileRepositoryProvider,
      a_2<BasketSyncManager> basketViewProvider) {
    return new BasketSyncControllerFactory(basketRepositoryProvider, profileRepositoryProvider, basketViewProvider);
  }

  /**
   * Builds the controller directly from instances, without providers.
   */
  public static BasketSyncController newInstance(ProfileRepository basketRepository,
      BasketRepository profileRepository, BasketSyncManager basketView) {
    return new BasketSyncController(basketRepository, profileRepository, basketView);
  }
}

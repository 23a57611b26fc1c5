package app.rx.adapters;

import app.basket.BasketSyncManager;
import app.basket.FavoritesManager;
import app.basket.NotificationRepository;
import app.basket.SubscriptionLoader;
import app.basket2.OfflineQRCodeRepository;
import app.basket2.UserPrefs;
import app.navigation.events.NavigationPresenter;
import app.repository.BasketRepository;
import app.repository.FcmTokenSyncer;
import app.repository.ProfileRepository;

public final class StateProvider {
  /**
   * Returns the NavigationPresenter from createNavigationPresenter, passed through dagger.internal.Preconditions.checkNotNullFromProvides. All
   * nine dependencies follow the factory's order, so adding or removing one means changing this
   * signature, the factory and the constructor together.
   */
  public static NavigationPresenter provideState(ProviderModule providerModule, FcmTokenSyncer fcmTokenSyncer, BasketRepository basketRepository, ProfileRepository profileRepository, FavoritesManager favoritesManager, BasketSyncManager basketSyncManager, NotificationRepository notificationRepository, SubscriptionLoader subscriptionLoader, OfflineQRCodeRepository offlineQRCodeRepository, UserPrefs userPrefs) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createNavigationPresenter(fcmTokenSyncer, basketRepository, profileRepository, favoritesManager, basketSyncManager, notificationRepository, subscriptionLoader, offlineQRCodeRepository, userPrefs));
  }
}

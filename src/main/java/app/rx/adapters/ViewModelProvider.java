package app.rx.adapters;

import android.content.Context;

import app.account.LoyalCardPresenter;
import app.basket.SubscriptionLoader;
import app.basket2.OfflineQRCodeRepository;
import app.repository.ProfileRepository;

public final class ViewModelProvider {
  /**
   * Forwards the Context and repositories to createViewModel, which yields a LoyalCardPresenter,
   * then passes the result through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static LoyalCardPresenter provideViewModel(ProviderModule providerModule, Context appContext, ProfileRepository profileRepository, SubscriptionLoader subscriptionLoader, OfflineQRCodeRepository offlineQRCodeRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(providerModule.createViewModel(appContext, profileRepository, subscriptionLoader, offlineQRCodeRepository));
  }
}

/*
 * Returns, as an InfoLoyaltyProgramMorePresenter, what the module's provideFaqPresenter builds
 * from the subscription and profile repositories. A null result throws NullPointerException
 * instead of being returned.
 */
package app.rx.adapters;

import faq.InfoLoyaltyProgramMorePresenter;
import app.repository.ProfileRepository;
import app.repository.SubscriptionRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideFaqPresenterFactory {
  public static InfoLoyaltyProgramMorePresenter create(ProviderModule providerModule,
      SubscriptionRepository subscriptionRepository, ProfileRepository profileRepository) {
    return Preconditions.checkNotNullFromProvides(providerModule.provideFaqPresenter(subscriptionRepository, profileRepository));
  }
}
